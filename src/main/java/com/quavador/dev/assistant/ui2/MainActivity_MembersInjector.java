/*
 * Sets MainActivity's appSettings field from a Provider when Dagger injects the activity.
 */
package com.quavador.dev.assistant.ui2;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppSettings> appSettingsProvider;

  public MainActivity_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AppSettings> appSettingsProvider) {
    return new MainActivity_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Calls get on the provider on each injection, so the scope of AppSettings decides whether
    // activities share one instance.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(MainActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
