/*
 * Dagger factory for AppSettings: get() takes the Application from its provider on each call and
 * constructs an instance. The static create and newAppSettings methods let the component build the
 * factory or the object directly.
 */
package com.quavador.dev.assistant.repo;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettings_Factory implements Factory<AppSettings> {
  private final Provider<Application> contextProvider;

  public AppSettings_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettings get() {
    return provideInstance(contextProvider);
  }

  /**
   * Constructs a fresh AppSettings on every call, so any reuse of a single instance has to come
   * from outside this class.
   */
  public static AppSettings provideInstance(Provider<Application> contextProvider) {
    return new AppSettings(contextProvider.get());
  }

  public static AppSettings_Factory create(Provider<Application> contextProvider) {
    return new AppSettings_Factory(contextProvider);
  }

  public static AppSettings newAppSettings(Application app) {
    return new AppSettings(app);
  }
}
