/*
 * Dagger factory for the Retrofit binding. get fetches an OkHttpClient from clientProvider and
 * passes it to AppModule.provideRetrofit through the static helpers. Which client is used depends
 * on what clientProvider returns; this class itself keeps no Retrofit instance, so each get builds
 * a new one.
 */
package com.quavador.dev.assistant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideRetrofitFactory(
      AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider);
  }

  public static Retrofit provideInstance(
      AppModule module, Provider<OkHttpClient> clientProvider) {
    // The client is resolved first, so building the client happens before Retrofit is built.
    return proxyProvideRetrofit(module, clientProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(
      AppModule module, Provider<OkHttpClient> clientProvider) {
    // Only stores the arguments; nothing is built until get.
    return new AppModule_ProvideRetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideRetrofit(AppModule instance, OkHttpClient client) {
    // A null Retrofit from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
