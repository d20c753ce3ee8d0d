/*
 * Dagger members injector for EarPhoneService. create() captures providers for Retrofit and
 * AppSettings, and injectMembers() takes one instance from each and writes it straight into the
 * service's retrofit and appSettings fields. The static inject methods do the same assignments
 * with instances the caller already holds.
 */
package com.quavador.dev.assistant.service.bluetooth;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EarPhoneService_MembersInjector implements MembersInjector<EarPhoneService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public EarPhoneService_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<EarPhoneService> create(Provider<Retrofit> retrofitProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new EarPhoneService_MembersInjector(retrofitProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(EarPhoneService instance) {
    // Both provider get() calls happen at injection time, not when the injector is built, with
    // Retrofit assigned before AppSettings.
    injectRetrofit(instance, retrofitProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectRetrofit(EarPhoneService instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectAppSettings(EarPhoneService instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
