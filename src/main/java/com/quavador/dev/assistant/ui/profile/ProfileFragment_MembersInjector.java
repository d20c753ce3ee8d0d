/*
 * Fills ProfileFragment's two @Inject fields from Dagger providers. injectMembers asks each
 * provider for a value and hands it to the matching static setter, which assigns the
 * package-visible field directly. The static setters can also be called on their own with ready
 * values.
 */
package com.quavador.dev.assistant.ui.profile;

import androidx.lifecycle.ViewModelProvider;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public ProfileFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new ProfileFragment_MembersInjector(viewModelFactoryProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Each call asks the providers again, so whether fragments share one instance depends on the
    // providers' scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectViewModelFactory(ProfileFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppSettings(ProfileFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
