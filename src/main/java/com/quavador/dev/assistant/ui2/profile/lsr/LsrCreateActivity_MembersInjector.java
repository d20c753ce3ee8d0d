/*
 * Sets LsrCreateActivity's voiceNodeDao and executor fields from two Providers. injectMembers
 * takes one value from each provider for the given activity and assigns it straight to the field.
 * This works because those fields are package-visible and this class shares their package.
 */
package com.quavador.dev.assistant.ui2.profile.lsr;

import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class LsrCreateActivity_MembersInjector implements MembersInjector<LsrCreateActivity> {
  private final Provider<VoiceNodeDao> voiceNodeDaoProvider;

  private final Provider<Executor> executorProvider;

  public LsrCreateActivity_MembersInjector(Provider<VoiceNodeDao> voiceNodeDaoProvider,
      Provider<Executor> executorProvider) {
    this.voiceNodeDaoProvider = voiceNodeDaoProvider;
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<LsrCreateActivity> create(
      Provider<VoiceNodeDao> voiceNodeDaoProvider, Provider<Executor> executorProvider) {
    return new LsrCreateActivity_MembersInjector(voiceNodeDaoProvider, executorProvider);
  }

  @Override
  public void injectMembers(LsrCreateActivity instance) {
    // Each provider's get is called once for each injected activity instance.
    injectVoiceNodeDao(instance, voiceNodeDaoProvider.get());
    injectExecutor(instance, executorProvider.get());
  }

  /**
   * The static setters let each field be set on its own, without Providers.
   */
  public static void injectVoiceNodeDao(LsrCreateActivity instance, VoiceNodeDao voiceNodeDao) {
    instance.voiceNodeDao = voiceNodeDao;
  }

  public static void injectExecutor(LsrCreateActivity instance, Executor executor) {
    instance.executor = executor;
  }
}
