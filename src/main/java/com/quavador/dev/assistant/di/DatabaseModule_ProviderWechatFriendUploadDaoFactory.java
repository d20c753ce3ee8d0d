/*
 * Produces a WechatFriendUploadHistoryDao on demand by pulling the AppDatabase from its provider
 * and calling DatabaseModule.providerWechatFriendUploadDao with it. The path is get() to
 * provideInstance to proxyProviderWechatFriendUploadDao, which rejects a null DAO. The factory
 * keeps only the module and the provider, so each get() runs the module method anew.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.repo.source.local.AppDatabase;
import com.quavador.dev.assistant.repo.source.local.WechatFriendUploadHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProviderWechatFriendUploadDaoFactory implements Factory<WechatFriendUploadHistoryDao> {
  // Module instance owning providerWechatFriendUploadDao.
  private final DatabaseModule module;

  // The AppDatabase source; get() on it runs each time a DAO is requested.
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProviderWechatFriendUploadDaoFactory(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WechatFriendUploadHistoryDao get() {
    return provideInstance(module, dbProvider);
  }

  // Static entry point, so callers can build the DAO without constructing this factory.
  public static WechatFriendUploadHistoryDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return proxyProviderWechatFriendUploadDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProviderWechatFriendUploadDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProviderWechatFriendUploadDaoFactory(module, dbProvider);
  }

  public static WechatFriendUploadHistoryDao proxyProviderWechatFriendUploadDao(
      DatabaseModule instance, AppDatabase db) {
    // checkNotNull turns a null DAO from the module into an immediate NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providerWechatFriendUploadDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
