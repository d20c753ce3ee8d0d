/*
 * Supplies EarSelectViewModel instances to Dagger. It holds providers for the Application and
 * Retrofit and passes their current values to the view model's constructor. get and
 * provideInstance build a new view model on every call. newEarSelectViewModel constructs one
 * directly from already resolved arguments, and create only wraps the providers.
 */
package com.quavador.dev.assistant.ui.ear;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EarSelectViewModel_Factory implements Factory<EarSelectViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<Retrofit> retrofitProvider;

  public EarSelectViewModel_Factory(Provider<Application> applicationProvider,
      Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EarSelectViewModel get() {
    return provideInstance(applicationProvider, retrofitProvider);
  }

  public static EarSelectViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<Retrofit> retrofitProvider) {
    // Both providers are resolved here at each call, not when the factory is created.
    return new EarSelectViewModel(applicationProvider.get(), retrofitProvider.get());
  }

  public static EarSelectViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<Retrofit> retrofitProvider) {
    return new EarSelectViewModel_Factory(applicationProvider, retrofitProvider);
  }

  public static EarSelectViewModel newEarSelectViewModel(Application app, Retrofit retrofit) {
    return new EarSelectViewModel(app, retrofit);
  }
}
