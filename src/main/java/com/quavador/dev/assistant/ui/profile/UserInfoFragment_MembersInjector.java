/*
 * Fills the AppSettings field of a UserInfoFragment from a Provider. create wraps the provider,
 * and injectMembers takes a value from it and writes it straight into the package-visible field
 * through injectAppSettings.
 */
package com.quavador.dev.assistant.ui.profile;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
  private final Provider<AppSettings> appSettingsProvider;

  public UserInfoFragment_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<UserInfoFragment> create(
      Provider<AppSettings> appSettingsProvider) {
    return new UserInfoFragment_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(UserInfoFragment instance) {
    // Provider.get is called on every injection. Whether each call gives the same instance depends
    // on how AppSettings is bound.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(UserInfoFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
