/*
 * Fills MapSettingsFragment's AppSettings field from a Provider. create builds the injector, and
 * injectMembers takes a value from the provider on each call and hands it to injectMAppSettings,
 * which writes the package-visible field directly.
 */
package com.quavador.dev.assistant.ui.profile.navi;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapSettingsFragment_MembersInjector implements MembersInjector<MapSettingsFragment> {
  /**
   * Queried on each injectMembers call rather than once, when the injector is built.
   */
  private final Provider<AppSettings> mAppSettingsProvider;

  public MapSettingsFragment_MembersInjector(Provider<AppSettings> mAppSettingsProvider) {
    this.mAppSettingsProvider = mAppSettingsProvider;
  }

  public static MembersInjector<MapSettingsFragment> create(
      Provider<AppSettings> mAppSettingsProvider) {
    return new MapSettingsFragment_MembersInjector(mAppSettingsProvider);
  }

  @Override
  public void injectMembers(MapSettingsFragment instance) {
    injectMAppSettings(instance, mAppSettingsProvider.get());
  }

  public static void injectMAppSettings(MapSettingsFragment instance, AppSettings mAppSettings) {
    instance.mAppSettings = mAppSettings;
  }
}
