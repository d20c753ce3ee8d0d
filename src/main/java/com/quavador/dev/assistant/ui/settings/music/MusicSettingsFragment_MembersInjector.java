/*
 * Supplies a MusicSettingsFragment with its AppSettings. The injector holds a provider, and each
 * injectMembers call asks that provider for an instance and writes it straight into the fragment's
 * mAppSettings field, so that field must not be private.
 */
package com.quavador.dev.assistant.ui.settings.music;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicSettingsFragment_MembersInjector implements MembersInjector<MusicSettingsFragment> {
  private final Provider<AppSettings> mAppSettingsProvider;

  public MusicSettingsFragment_MembersInjector(Provider<AppSettings> mAppSettingsProvider) {
    this.mAppSettingsProvider = mAppSettingsProvider;
  }

  public static MembersInjector<MusicSettingsFragment> create(
      Provider<AppSettings> mAppSettingsProvider) {
    return new MusicSettingsFragment_MembersInjector(mAppSettingsProvider);
  }

  @Override
  public void injectMembers(MusicSettingsFragment instance) {
    // The provider is asked on every call, so whether two fragments share one AppSettings instance
    // depends on how that provider is scoped.
    injectMAppSettings(instance, mAppSettingsProvider.get());
  }

  public static void injectMAppSettings(MusicSettingsFragment instance,
      AppSettings mAppSettings) {
    instance.mAppSettings = mAppSettings;
  }
}
