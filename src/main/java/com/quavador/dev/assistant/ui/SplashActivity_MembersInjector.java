/*
 * Sets the settings field of a SplashActivity from a Dagger provider, calling get() once per
 * injectMembers call; injectSettings lets code assign the field directly without building an
 * injector.
 */
package com.quavador.dev.assistant.ui;

import com.quavador.dev.assistant.repo.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AppSettings> settingsProvider;

  public SplashActivity_MembersInjector(Provider<AppSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<AppSettings> settingsProvider) {
    return new SplashActivity_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(SplashActivity instance, AppSettings settings) {
    instance.settings = settings;
  }
}
