/*
 * Supplies a UserDao on request by taking the AppDatabase from its provider and handing it to
 * DatabaseModule.provideUserDao. Both get() and the static provideInstance follow that same path.
 * proxyProvideUserDao rejects a null result, and nothing is cached here, so each get() calls the
 * module method again.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.repo.source.local.AppDatabase;
import com.quavador.dev.assistant.repo.source.local.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideUserDaoFactory implements Factory<UserDao> {
  // The module instance whose provideUserDao method builds the DAO.
  private final DatabaseModule module;

  // The database is looked up through this provider on every request, not once at construction.
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideUserDaoFactory(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserDao get() {
    return provideInstance(module, dbProvider);
  }

  // Static form of get(), usable without a factory instance.
  public static UserDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return proxyProvideUserDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideUserDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideUserDaoFactory(module, dbProvider);
  }

  public static UserDao proxyProvideUserDao(DatabaseModule instance, AppDatabase db) {
    // A null from provideUserDao makes checkNotNull throw a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.provideUserDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
