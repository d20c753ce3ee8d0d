/*
 * Sets the AppSettings dependency on a QuickCmdSettingsFragment from a provider. injectMembers
 * fetches a value from the provider on each call and hands it to injectAppSettings, which writes
 * the fragment's field directly. That direct write is why appSettings in the fragment cannot be
 * private.
 */
package com.quavador.dev.assistant.ui.ear.command;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickCmdSettingsFragment_MembersInjector
    implements MembersInjector<QuickCmdSettingsFragment> {
  private final Provider<AppSettings> appSettingsProvider;

  public QuickCmdSettingsFragment_MembersInjector(
      Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<QuickCmdSettingsFragment> create(
      Provider<AppSettings> appSettingsProvider) {
    return new QuickCmdSettingsFragment_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(QuickCmdSettingsFragment instance) {
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(QuickCmdSettingsFragment instance,
      AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
