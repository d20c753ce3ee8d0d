package com.quavador.dev.assistant.viewmodel;

import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.WechatRepository;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * This Dagger factory creates a new WechatListViewModel on every get() and resolves all three
 * dependencies at that moment.
 */
public final class WechatListViewModel_Factory implements Factory<WechatListViewModel> {
  private final Provider<AppSettings> settingsProvider;

  private final Provider<WechatRepository> wechatRepositoryProvider;

  private final Provider<Executor> executorProvider;

  public WechatListViewModel_Factory(
      Provider<AppSettings> settingsProvider,
      Provider<WechatRepository> wechatRepositoryProvider,
      Provider<Executor> executorProvider) {
    this.settingsProvider = settingsProvider;
    this.wechatRepositoryProvider = wechatRepositoryProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public WechatListViewModel get() {
    return provideInstance(settingsProvider, wechatRepositoryProvider, executorProvider);
  }

  public static WechatListViewModel provideInstance(
      Provider<AppSettings> settingsProvider,
      Provider<WechatRepository> wechatRepositoryProvider,
      Provider<Executor> executorProvider) {
    // The arguments must follow the constructor's order: settings, repository, executor.
    return new WechatListViewModel(
        settingsProvider.get(), wechatRepositoryProvider.get(), executorProvider.get());
  }

  public static WechatListViewModel_Factory create(
      Provider<AppSettings> settingsProvider,
      Provider<WechatRepository> wechatRepositoryProvider,
      Provider<Executor> executorProvider) {
    // Only the providers are stored here, and nothing is resolved until get().
    return new WechatListViewModel_Factory(settingsProvider, wechatRepositoryProvider, executorProvider);
  }

  /**
   * Constructs the view model directly for callers that already hold the dependencies, skipping
   * providers.
   */
  public static WechatListViewModel newWechatListViewModel(
      AppSettings settings, WechatRepository wechatRepository, Executor executor) {
    return new WechatListViewModel(settings, wechatRepository, executor);
  }
}
