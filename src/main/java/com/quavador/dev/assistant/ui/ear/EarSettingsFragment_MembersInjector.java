/*
 * Fills EarSettingsFragment's appSettings and retrofit fields from two providers. Each
 * injectMembers call takes one object from each provider, appSettings first, and the static
 * methods assign the fields directly, which requires those fields to be non-private.
 */
package com.quavador.dev.assistant.ui.ear;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EarSettingsFragment_MembersInjector implements MembersInjector<EarSettingsFragment> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<Retrofit> retrofitProvider;

  public EarSettingsFragment_MembersInjector(
      Provider<AppSettings> appSettingsProvider, Provider<Retrofit> retrofitProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<EarSettingsFragment> create(
      Provider<AppSettings> appSettingsProvider, Provider<Retrofit> retrofitProvider) {
    return new EarSettingsFragment_MembersInjector(appSettingsProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(EarSettingsFragment instance) {
    // The providers are asked again on every call; whether the same instance comes back depends on
    // how they were built.
    injectAppSettings(instance, appSettingsProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectAppSettings(EarSettingsFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectRetrofit(EarSettingsFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
