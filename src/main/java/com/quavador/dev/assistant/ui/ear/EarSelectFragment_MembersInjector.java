/*
 * Sets EarSelectFragment's viewModelFactory field for dependency injection. injectMembers asks the
 * Provider for a value on each call and hands it to the static injectViewModelFactory. That method
 * writes the field directly, which works because the field is package-private and both classes
 * share a package.
 */
package com.quavador.dev.assistant.ui.ear;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarSelectFragment_MembersInjector implements MembersInjector<EarSelectFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EarSelectFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EarSelectFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EarSelectFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EarSelectFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EarSelectFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
