/*
 * Supplies WechatListViewModel to the dependency graph in two ways: as a Factory object that holds
 * providers, or through static helpers. get() delegates to provideInstance, which pulls each
 * dependency from its provider. create builds the factory from providers, and
 * newWechatListViewModel takes dependencies that are already resolved.
 */
package com.quavador.dev.assistant.viewmodel;

import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * This Dagger factory creates a new WechatListViewModel on every get() and resolves all four
 * dependencies at that moment.
 */
public final class WechatListViewModel_Factory implements Factory<WechatListViewModel> {
  /**
   * One provider per constructor parameter, stored as given and not resolved here.
   */
  private final Provider<AppSettings> settingsProvider;

  private final Provider<WechatRepository> wechatRepositoryProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<WechatContactDao> contactDaoProvider;

  public WechatListViewModel_Factory(
      Provider<AppSettings> settingsProvider,
      Provider<WechatRepository> wechatRepositoryProvider,
      Provider<Executor> executorProvider,
      Provider<WechatContactDao> contactDaoProvider) {
    this.settingsProvider = settingsProvider;
    this.wechatRepositoryProvider = wechatRepositoryProvider;
    this.executorProvider = executorProvider;
    this.contactDaoProvider = contactDaoProvider;
  }

  @Override
  public WechatListViewModel get() {
    return provideInstance(settingsProvider, wechatRepositoryProvider, executorProvider, contactDaoProvider);
  }

  public static WechatListViewModel provideInstance(
      Provider<AppSettings> settingsProvider,
      Provider<WechatRepository> wechatRepositoryProvider,
      Provider<Executor> executorProvider,
      Provider<WechatContactDao> contactDaoProvider) {
    // The arguments must follow the constructor's order: settings, repository, executor, contact DAO.
    return new WechatListViewModel(
        settingsProvider.get(), wechatRepositoryProvider.get(), executorProvider.get(),
        contactDaoProvider.get());
  }

  /**
   * Builds only the factory. No dependency is fetched and no view model is created until get()
   * runs.
   */
  public static WechatListViewModel_Factory create(
      Provider<AppSettings> settingsProvider,
      Provider<WechatRepository> wechatRepositoryProvider,
      Provider<Executor> executorProvider,
      Provider<WechatContactDao> contactDaoProvider) {
    return new WechatListViewModel_Factory(settingsProvider, wechatRepositoryProvider, executorProvider, contactDaoProvider);
  }

  /**
   * Skips the providers entirely, so the caller must resolve each argument itself.
   */
  public static WechatListViewModel newWechatListViewModel(
      AppSettings settings, WechatRepository wechatRepository, Executor executor,
      WechatContactDao contactDao) {
    return new WechatListViewModel(settings, wechatRepository, executor, contactDao);
  }
}
