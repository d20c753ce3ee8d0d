package com.quavador.dev.assistant;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmaApplication_MembersInjector implements MembersInjector<SmaApplication> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public SmaApplication_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<SmaApplication> create(Provider<Retrofit> retrofitProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new SmaApplication_MembersInjector(retrofitProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(SmaApplication instance) {
    injectRetrofit(instance, retrofitProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectRetrofit(SmaApplication instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectAppSettings(SmaApplication instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
