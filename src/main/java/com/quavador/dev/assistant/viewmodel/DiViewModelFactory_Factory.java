/*
 * Lets the dependency graph build a DiViewModelFactory. get() and provideInstance read the map
 * from its provider and pass it to the constructor. create wraps a map provider, and
 * newDiViewModelFactory takes a map that is already built.
 */
package com.quavador.dev.assistant.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DiViewModelFactory_Factory implements Factory<DiViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public DiViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public DiViewModelFactory get() {
    // Each call resolves the map provider again and builds a new instance.
    return provideInstance(creatorsProvider);
  }

  public static DiViewModelFactory provideInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new DiViewModelFactory(creatorsProvider.get());
  }

  public static DiViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new DiViewModelFactory_Factory(creatorsProvider);
  }

  public static DiViewModelFactory newDiViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new DiViewModelFactory(creators);
  }
}
