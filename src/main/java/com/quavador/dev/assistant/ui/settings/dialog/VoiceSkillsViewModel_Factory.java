/*
 * Builds VoiceSkillsViewModel instances for Dagger from a Provider of SkillIntroRepository. get
 * asks the provider for a repository on each call and wraps it in a new view model, so the factory
 * keeps no view model itself. create and newVoiceSkillsViewModel are static shortcuts for making
 * the factory, or a view model from an existing repository.
 */
package com.quavador.dev.assistant.ui.settings.dialog;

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
    // A new view model is built on every call, with a repository fetched at that moment.
    return new VoiceSkillsViewModel(repositoryProvider.get());
  }

  public static VoiceSkillsViewModel_Factory create(Provider<SkillIntroRepository> repositoryProvider) {
    return new VoiceSkillsViewModel_Factory(repositoryProvider);
  }

  public static VoiceSkillsViewModel newVoiceSkillsViewModel(SkillIntroRepository repository) {
    return new VoiceSkillsViewModel(repository);
  }
}
