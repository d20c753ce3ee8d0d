package com.quavador.dev.assistant.di;

import android.app.Application;

import com.quavador.dev.assistant.repo.source.local.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> appProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module, appProvider);
  }

  public static AppDatabase provideInstance(DatabaseModule module,
      Provider<Application> appProvider) {
    return proxyProvideAppDatabase(module, appProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(DatabaseModule module,
      Provider<Application> appProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module, appProvider);
  }

  public static AppDatabase proxyProvideAppDatabase(DatabaseModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideAppDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
