/*
 * Dagger factory for DiViewModelFactory. get resolves the ViewModel provider map from
 * creatorsProvider and passes it to the constructor through provideInstance. Neither the map nor
 * the result is cached in this class, so each get creates a new DiViewModelFactory.
 * newDiViewModelFactory builds one straight from a map that is already resolved.
 */
package com.quavador.dev.assistant.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DiViewModelFactory_Factory implements Factory<DiViewModelFactory> {
  /**
   * Holds a provider of the map rather than the map itself, so the map is assembled only when get
   * runs.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public DiViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public DiViewModelFactory get() {
    return provideInstance(creatorsProvider);
  }

  public static DiViewModelFactory provideInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    // The map is resolved at call time and handed to the constructor.
    return new DiViewModelFactory(creatorsProvider.get());
  }

  public static DiViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    // Only stores the provider; no map is built yet.
    return new DiViewModelFactory_Factory(creatorsProvider);
  }

  public static DiViewModelFactory newDiViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    // Skips the provider and builds directly from the map the caller supplies.
    return new DiViewModelFactory(creators);
  }
}
