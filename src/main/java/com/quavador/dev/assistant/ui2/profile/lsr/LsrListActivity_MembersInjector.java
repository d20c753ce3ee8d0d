/*
 * Fills LsrListActivity's two injected fields from providers. create wraps the two providers.
 * injectMembers calls get on each provider and stores the DAO and the executor through the static
 * setters, which write the package-visible fields directly.
 */
package com.quavador.dev.assistant.ui2.profile.lsr;

import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class LsrListActivity_MembersInjector implements MembersInjector<LsrListActivity> {
  private final Provider<VoiceNodeDao> voiceNodeDaoProvider;

  private final Provider<Executor> executorProvider;

  public LsrListActivity_MembersInjector(
      Provider<VoiceNodeDao> voiceNodeDaoProvider, Provider<Executor> executorProvider) {
    this.voiceNodeDaoProvider = voiceNodeDaoProvider;
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<LsrListActivity> create(
      Provider<VoiceNodeDao> voiceNodeDaoProvider, Provider<Executor> executorProvider) {
    return new LsrListActivity_MembersInjector(voiceNodeDaoProvider, executorProvider);
  }

  @Override
  public void injectMembers(LsrListActivity instance) {
    // Each call asks the providers again, so whether activities share one DAO or executor depends
    // on how the providers are scoped.
    injectVoiceNodeDao(instance, voiceNodeDaoProvider.get());
    injectExecutor(instance, executorProvider.get());
  }

  public static void injectVoiceNodeDao(
      LsrListActivity instance, VoiceNodeDao voiceNodeDao) {
    instance.voiceNodeDao = voiceNodeDao;
  }

  public static void injectExecutor(LsrListActivity instance, Executor executor) {
    instance.executor = executor;
  }
}
