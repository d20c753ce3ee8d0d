/*
 * Dagger factory for WechatContactDao, reached through the module method providerWechatFriendDao.
 * Each get takes a BaseAppDatabase from dbProvider and passes it to that method, which returns the
 * database's contact DAO. The path is get, then provideInstance, then
 * proxyProviderWechatFriendDao. Nothing is cached here, so repeated calls repeat the lookup, and
 * the shared database instance comes from dbProvider.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProviderWechatFriendDaoFactory
    implements Factory<WechatContactDao> {
  private final DatabaseModule module;

  private final Provider<BaseAppDatabase> dbProvider;

  public DatabaseModule_ProviderWechatFriendDaoFactory(
      DatabaseModule module, Provider<BaseAppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WechatContactDao get() {
    // Delegates to the static path; the fields are only passed along.
    return provideInstance(module, dbProvider);
  }

  public static WechatContactDao provideInstance(
      DatabaseModule module, Provider<BaseAppDatabase> dbProvider) {
    // The database is resolved first, then handed to the module method named for friends that
    // returns contacts.
    return proxyProviderWechatFriendDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProviderWechatFriendDaoFactory create(
      DatabaseModule module, Provider<BaseAppDatabase> dbProvider) {
    // Only stores the arguments; nothing is resolved until get.
    return new DatabaseModule_ProviderWechatFriendDaoFactory(module, dbProvider);
  }

  public static WechatContactDao proxyProviderWechatFriendDao(
      DatabaseModule instance, BaseAppDatabase dataBase) {
    // A null contact DAO throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providerWechatFriendDao(dataBase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
