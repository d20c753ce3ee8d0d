/*
 * Fills the two injected OtaActivity fields from providers. injectMembers calls get on the
 * executor provider and then on the retrofit provider, and passes each result to a static helper
 * that assigns the package-visible field directly.
 */
package com.quavador.dev.assistant.ui2.ota;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OtaActivity_MembersInjector
    implements MembersInjector<OtaActivity> {
  private final Provider<Executor> executorProvider;

  private final Provider<Retrofit> retrofitProvider;

  public OtaActivity_MembersInjector(Provider<Executor> executorProvider,
      Provider<Retrofit> retrofitProvider) {
    this.executorProvider = executorProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<OtaActivity> create(Provider<Executor> executorProvider,
      Provider<Retrofit> retrofitProvider) {
    return new OtaActivity_MembersInjector(executorProvider, retrofitProvider);
  }

  /**
   * Each call asks the providers for values again, so what the activity receives depends on how
   * each provider is scoped.
   */
  @Override
  public void injectMembers(OtaActivity instance) {
    injectExecutor(instance, executorProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectExecutor(OtaActivity instance, Executor executor) {
    instance.executor = executor;
  }

  public static void injectRetrofit(OtaActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
