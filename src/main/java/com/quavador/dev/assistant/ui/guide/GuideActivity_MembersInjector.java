/*
 * Sets GuideActivity's appSettings field from a provider. injectMembers asks the provider for a
 * value on every injection, while the static injectAppSettings assigns a value the caller already
 * holds.
 */
package com.quavador.dev.assistant.ui.guide;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<AppSettings> appSettingsProvider;

  public GuideActivity_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<GuideActivity> create(Provider<AppSettings> appSettingsProvider) {
    return new GuideActivity_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(GuideActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
