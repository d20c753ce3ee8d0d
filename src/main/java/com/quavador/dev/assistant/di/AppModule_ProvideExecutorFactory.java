/*
 * Dagger factory for the Executor binding: each get calls AppModule.provideExecutor through the
 * static helpers. This class keeps no instance, so every call here builds a new single-thread
 * pool.
 */
package com.quavador.dev.assistant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class AppModule_ProvideExecutorFactory implements Factory<Executor> {
  private final AppModule module;

  public AppModule_ProvideExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideInstance(module);
  }

  public static Executor provideInstance(AppModule module) {
    return proxyProvideExecutor(module);
  }

  public static AppModule_ProvideExecutorFactory create(AppModule module) {
    return new AppModule_ProvideExecutorFactory(module);
  }

  public static Executor proxyProvideExecutor(AppModule instance) {
    // A null return from provideExecutor throws NullPointerException here instead of injecting
    // null.
    return Preconditions.checkNotNull(
        instance.provideExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
