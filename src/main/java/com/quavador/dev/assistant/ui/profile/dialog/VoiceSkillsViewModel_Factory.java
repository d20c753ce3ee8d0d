/*
 * Builds VoiceSkillsViewModel instances for Dagger from a SkillIntroRepository provider. get
 * delegates to provideInstance, which asks the provider for a repository and constructs a new
 * ViewModel each time. create wraps a provider, and newVoiceSkillsViewModel builds a ViewModel
 * from a repository already in hand.
 */
package com.quavador.dev.assistant.ui.profile.dialog;

import com.quavador.dev.assistant.repo.SkillIntroRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceSkillsViewModel_Factory implements Factory<VoiceSkillsViewModel> {
  private final Provider<SkillIntroRepository> repositoryProvider;

  public VoiceSkillsViewModel_Factory(Provider<SkillIntroRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VoiceSkillsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static VoiceSkillsViewModel provideInstance(
      Provider<SkillIntroRepository> repositoryProvider) {
    return new VoiceSkillsViewModel(repositoryProvider.get());
  }

  public static VoiceSkillsViewModel_Factory create(
      Provider<SkillIntroRepository> repositoryProvider) {
    return new VoiceSkillsViewModel_Factory(repositoryProvider);
  }

  public static VoiceSkillsViewModel newVoiceSkillsViewModel(SkillIntroRepository repository) {
    return new VoiceSkillsViewModel(repository);
  }
}
