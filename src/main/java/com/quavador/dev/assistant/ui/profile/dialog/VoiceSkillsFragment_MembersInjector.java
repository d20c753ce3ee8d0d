/*
 * Sets the fragment's injected viewModelFactory field for Dagger. injectMembers takes a factory
 * from the stored provider on each call and hands it to the static injectViewModelFactory, which
 * writes the package-visible field directly.
 */
package com.quavador.dev.assistant.ui.profile.dialog;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceSkillsFragment_MembersInjector implements MembersInjector<VoiceSkillsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VoiceSkillsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VoiceSkillsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VoiceSkillsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VoiceSkillsFragment instance) {
    // Calls provider.get() once per injection; whether each call returns the same factory depends
    // on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VoiceSkillsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
