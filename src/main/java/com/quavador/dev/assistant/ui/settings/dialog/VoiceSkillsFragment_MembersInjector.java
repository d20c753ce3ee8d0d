/*
 * Sets VoiceSkillsFragment's package-visible viewModelFactory field from a Provider, giving the
 * fragment its factory through field injection. injectMembers asks the provider for a value on
 * each call. The static injectViewModelFactory only does the assignment and can be called with a
 * factory that is already in hand.
 */
package com.quavador.dev.assistant.ui.settings.dialog;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceSkillsFragment_MembersInjector implements MembersInjector<VoiceSkillsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VoiceSkillsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VoiceSkillsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VoiceSkillsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VoiceSkillsFragment instance) {
    // The provider is asked on every injection, so whether instances are shared depends on how it
    // is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      VoiceSkillsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
