/*
 * Dagger injector for BindPhoneActivity. injectMembers takes an AppSettings from the provider on
 * each call and assigns it to the activity's package-visible appSettings field. create and the
 * constructor only store the provider.
 */
package com.quavador.dev.assistant.ui;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<AppSettings> appSettingsProvider;

  public BindPhoneActivity_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<AppSettings> appSettingsProvider) {
    return new BindPhoneActivity_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(BindPhoneActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
