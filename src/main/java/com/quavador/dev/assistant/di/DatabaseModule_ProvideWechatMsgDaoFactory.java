/*
 * Dagger factory for WechatMessageDao. Each get takes a BaseAppDatabase from dbProvider and passes
 * it to DatabaseModule.provideWechatMsgDao, which returns that database's message DAO. The path is
 * get, then provideInstance, then proxyProvideWechatMsgDao. Nothing is cached in this class, so
 * each call repeats the lookup through the provider and the database getter.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideWechatMsgDaoFactory implements Factory<WechatMessageDao> {
  private final DatabaseModule module;

  private final Provider<BaseAppDatabase> dbProvider;

  public DatabaseModule_ProvideWechatMsgDaoFactory(
      DatabaseModule module, Provider<BaseAppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WechatMessageDao get() {
    // Delegates to the static form so that static and instance callers share one code path.
    return provideInstance(module, dbProvider);
  }

  public static WechatMessageDao provideInstance(
      DatabaseModule module, Provider<BaseAppDatabase> dbProvider) {
    // The database is resolved before the DAO getter runs.
    return proxyProvideWechatMsgDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideWechatMsgDaoFactory create(
      DatabaseModule module, Provider<BaseAppDatabase> dbProvider) {
    // Only stores the arguments; the database is not touched until get.
    return new DatabaseModule_ProvideWechatMsgDaoFactory(module, dbProvider);
  }

  public static WechatMessageDao proxyProvideWechatMsgDao(
      DatabaseModule instance, BaseAppDatabase dataBase) {
    // A null message DAO throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideWechatMsgDao(dataBase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
