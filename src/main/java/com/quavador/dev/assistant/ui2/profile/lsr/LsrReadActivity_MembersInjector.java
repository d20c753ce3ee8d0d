/*
 * Fills LsrReadActivity's injected DAO and executor fields. create builds an injector around the
 * two providers. injectMembers fetches a value from each provider and passes it to the matching
 * static setter, which assigns the package-visible field on the given activity.
 */
package com.quavador.dev.assistant.ui2.profile.lsr;

import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class LsrReadActivity_MembersInjector implements MembersInjector<LsrReadActivity> {
  private final Provider<VoiceNodeDao> voiceNodeDaoProvider;

  private final Provider<Executor> executorProvider;

  public LsrReadActivity_MembersInjector(
      Provider<VoiceNodeDao> voiceNodeDaoProvider, Provider<Executor> executorProvider) {
    this.voiceNodeDaoProvider = voiceNodeDaoProvider;
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<LsrReadActivity> create(
      Provider<VoiceNodeDao> voiceNodeDaoProvider, Provider<Executor> executorProvider) {
    return new LsrReadActivity_MembersInjector(voiceNodeDaoProvider, executorProvider);
  }

  @Override
  public void injectMembers(LsrReadActivity instance) {
    // The DAO is set before the executor, and the providers are asked again on every call, so how
    // instances are shared follows the providers' scope.
    injectVoiceNodeDao(instance, voiceNodeDaoProvider.get());
    injectExecutor(instance, executorProvider.get());
  }

  public static void injectVoiceNodeDao(
      LsrReadActivity instance, VoiceNodeDao voiceNodeDao) {
    instance.voiceNodeDao = voiceNodeDao;
  }

  public static void injectExecutor(LsrReadActivity instance, Executor executor) {
    instance.executor = executor;
  }
}
