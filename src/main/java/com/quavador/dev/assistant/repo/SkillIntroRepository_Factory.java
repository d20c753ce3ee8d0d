/*
 * Dagger factory for SkillIntroRepository: get() takes an Application and an Executor from their
 * providers and builds a new repository. The static create and newSkillIntroRepository methods
 * build the factory or the repository directly.
 */
package com.quavador.dev.assistant.repo;

import android.app.Application;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SkillIntroRepository_Factory implements Factory<SkillIntroRepository> {
  /**
   * Providers are stored rather than their values, so each get() call draws fresh arguments.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Executor> executorProvider;

  public SkillIntroRepository_Factory(Provider<Application> applicationProvider,
      Provider<Executor> executorProvider) {
    this.applicationProvider = applicationProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public SkillIntroRepository get() {
    return provideInstance(applicationProvider, executorProvider);
  }

  public static SkillIntroRepository provideInstance(Provider<Application> applicationProvider,
      Provider<Executor> executorProvider) {
    // Constructs a new repository on every call; the asset read starts only when
    // getSkillIntroductions is called, not here.
    return new SkillIntroRepository(applicationProvider.get(), executorProvider.get());
  }

  public static SkillIntroRepository_Factory create(Provider<Application> applicationProvider,
      Provider<Executor> executorProvider) {
    return new SkillIntroRepository_Factory(applicationProvider, executorProvider);
  }

  public static SkillIntroRepository newSkillIntroRepository(Application application,
      Executor executor) {
    return new SkillIntroRepository(application, executor);
  }
}
