/*
 * Dagger factory for BaseAppDatabase. get resolves the Application from contextProvider and passes
 * it to DatabaseModule.provideDatabase, which calls DatabaseFactory.create. The call goes get,
 * then provideInstance, then proxyProvideDatabase. The factory itself stores no database, so a new
 * call to get creates a new database object.
 */
package com.quavador.dev.assistant.di;

import android.app.Application;

import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<BaseAppDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(
      DatabaseModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseAppDatabase get() {
    // All work happens on each call; nothing is computed in the constructor.
    return provideInstance(module, contextProvider);
  }

  public static BaseAppDatabase provideInstance(
      DatabaseModule module, Provider<Application> contextProvider) {
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(
      DatabaseModule module, Provider<Application> contextProvider) {
    // Only stores the module and provider; no database is opened here.
    return new DatabaseModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static BaseAppDatabase proxyProvideDatabase(
      DatabaseModule instance, Application app) {
    // A null database from the module throws NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        instance.provideDatabase(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
