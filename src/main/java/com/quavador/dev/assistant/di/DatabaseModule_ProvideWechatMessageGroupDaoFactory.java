/*
 * Dagger factory for WechatMessageGroupDao. On each get it takes a BaseAppDatabase from dbProvider
 * and calls DatabaseModule.provideWechatMessageGroupDao, which returns that database's group DAO.
 * Whether the DAOs share one database depends on dbProvider. Calls go get, then provideInstance,
 * then proxyProvideWechatMessageGroupDao, and the static methods can be used without an instance.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideWechatMessageGroupDaoFactory
    implements Factory<WechatMessageGroupDao> {
  private final DatabaseModule module;

  private final Provider<BaseAppDatabase> dbProvider;

  public DatabaseModule_ProvideWechatMessageGroupDaoFactory(
      DatabaseModule module, Provider<BaseAppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WechatMessageGroupDao get() {
    // Nothing is cached, so each call resolves the database and asks it for the DAO again.
    return provideInstance(module, dbProvider);
  }

  public static WechatMessageGroupDao provideInstance(
      DatabaseModule module, Provider<BaseAppDatabase> dbProvider) {
    // The database is resolved before the DAO is requested from it.
    return proxyProvideWechatMessageGroupDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideWechatMessageGroupDaoFactory create(
      DatabaseModule module, Provider<BaseAppDatabase> dbProvider) {
    // Only stores the arguments; nothing is resolved yet.
    return new DatabaseModule_ProvideWechatMessageGroupDaoFactory(module, dbProvider);
  }

  public static WechatMessageGroupDao proxyProvideWechatMessageGroupDao(
      DatabaseModule instance, BaseAppDatabase dataBase) {
    // A null DAO from the database getter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideWechatMessageGroupDao(dataBase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
