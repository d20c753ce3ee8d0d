/*
 * Supplies a WechatMessageDao by obtaining the AppDatabase from its provider and passing it to
 * DatabaseModule.providerWechatMsgDao. get() and the static provideInstance share this route, and
 * proxyProviderWechatMsgDao enforces a non-null result. Since the factory holds only the module
 * and the provider, each call to get() invokes the module method once more.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.repo.source.local.AppDatabase;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProviderWechatMsgDaoFactory implements Factory<WechatMessageDao> {
  // The module instance whose providerWechatMsgDao builds the DAO.
  private final DatabaseModule module;

  // The database is looked up through this provider, once per call to get().
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProviderWechatMsgDaoFactory(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WechatMessageDao get() {
    return provideInstance(module, dbProvider);
  }

  // Static counterpart of get(), taking the module and provider as arguments.
  public static WechatMessageDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return proxyProviderWechatMsgDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProviderWechatMsgDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProviderWechatMsgDaoFactory(module, dbProvider);
  }

  public static WechatMessageDao proxyProviderWechatMsgDao(DatabaseModule instance, AppDatabase db) {
    // A null from providerWechatMsgDao is not passed on: checkNotNull throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providerWechatMsgDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
