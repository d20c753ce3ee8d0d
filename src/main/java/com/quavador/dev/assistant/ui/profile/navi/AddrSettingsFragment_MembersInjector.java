/*
 * Fills AddrSettingsFragment's AppSettings field from a Provider: injectMembers asks the provider
 * for an instance on each call and hands it to the static helper, which assigns the field
 * directly.
 */
package com.quavador.dev.assistant.ui.profile.navi;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddrSettingsFragment_MembersInjector implements MembersInjector<AddrSettingsFragment> {
  private final Provider<AppSettings> mAppSettingsProvider;

  public AddrSettingsFragment_MembersInjector(Provider<AppSettings> mAppSettingsProvider) {
    this.mAppSettingsProvider = mAppSettingsProvider;
  }

  public static MembersInjector<AddrSettingsFragment> create(
      Provider<AppSettings> mAppSettingsProvider) {
    return new AddrSettingsFragment_MembersInjector(mAppSettingsProvider);
  }

  @Override
  public void injectMembers(AddrSettingsFragment instance) {
    // The provider decides whether repeated injections receive the same AppSettings instance or a
    // new one.
    injectMAppSettings(instance, mAppSettingsProvider.get());
  }

  public static void injectMAppSettings(AddrSettingsFragment instance,
      AppSettings mAppSettings) {
    instance.mAppSettings = mAppSettings;
  }
}
