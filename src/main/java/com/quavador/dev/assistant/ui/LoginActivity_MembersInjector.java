/*
 * Sets LoginActivity's appSettings field from a Provider and asks the provider again on every
 * injectMembers call.
 */
package com.quavador.dev.assistant.ui;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AppSettings> appSettingsProvider;

  public LoginActivity_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<AppSettings> appSettingsProvider) {
    return new LoginActivity_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectAppSettings(instance, appSettingsProvider.get());
  }

  /**
   * Writes the field directly, so appSettings must stay non-private and in this package.
   */
  public static void injectAppSettings(LoginActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
