/*
 * Builds a VoiceNodeDao by fetching the AppDatabase from its provider and passing it to
 * DatabaseModule.providerVoiceNodeDao. get() delegates to the static provideInstance, which
 * delegates to proxyProviderVoiceNodeDao. That last method checks the result for null. There is no
 * caching, so every get() asks the module again.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.repo.source.local.AppDatabase;
import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProviderVoiceNodeDaoFactory implements Factory<VoiceNodeDao> {
  // The module instance that holds the providerVoiceNodeDao method.
  private final DatabaseModule module;

  // Resolved lazily; dbProvider.get() runs once per DAO request.
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProviderVoiceNodeDaoFactory(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VoiceNodeDao get() {
    return provideInstance(module, dbProvider);
  }

  // Same result as get(), without needing an instance of this factory.
  public static VoiceNodeDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return proxyProviderVoiceNodeDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProviderVoiceNodeDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProviderVoiceNodeDaoFactory(module, dbProvider);
  }

  public static VoiceNodeDao proxyProviderVoiceNodeDao(DatabaseModule instance, AppDatabase db) {
    // The DAO must be non-null; a null return fails here with a NullPointerException carrying the
    // fixed message.
    return Preconditions.checkNotNull(instance.providerVoiceNodeDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
