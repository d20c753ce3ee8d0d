/*
 * Dagger factory for the OkHttpClient binding. get resolves the Application from its provider and
 * hands it to AppModule.provideHttpClient through provideInstance and proxyProvideHttpClient. This
 * class caches nothing, so each call builds a new client with its own Cache object over the same
 * cache directory.
 */
package com.quavador.dev.assistant.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideHttpClientFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, applicationProvider);
  }

  public static OkHttpClient provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    // The Application is fetched at call time, not when the factory is constructed.
    return proxyProvideHttpClient(module, applicationProvider.get());
  }

  public static AppModule_ProvideHttpClientFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    // Only stores the module and provider; no client is built yet.
    return new AppModule_ProvideHttpClientFactory(module, applicationProvider);
  }

  public static OkHttpClient proxyProvideHttpClient(AppModule instance, Application app) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHttpClient(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
