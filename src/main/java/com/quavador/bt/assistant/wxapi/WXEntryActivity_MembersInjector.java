/*
 * Sets the appSettings field of a WXEntryActivity from a provider. This happens either through an
 * instance built with create and run through injectMembers, or directly through the static
 * injectAppSettings.
 */
package com.quavador.bt.assistant.wxapi;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<AppSettings> appSettingsProvider;

  public WXEntryActivity_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<AppSettings> appSettingsProvider) {
    return new WXEntryActivity_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    // The provider is asked for a value each time an activity is injected, so whether instances
    // are shared is up to the provider.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(WXEntryActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
