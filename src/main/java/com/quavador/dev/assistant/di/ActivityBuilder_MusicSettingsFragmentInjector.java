/*
 * Declares the Dagger subcomponent that injects MusicSettingsFragment, and registers its builder
 * in the class-keyed injector factory map so a lookup by MusicSettingsFragment.class returns it.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.ui.settings.music.MusicSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_MusicSettingsFragmentInjector.MusicSettingsFragmentSubcomponent.class)
public abstract class ActivityBuilder_MusicSettingsFragmentInjector {
  /**
   * Never instantiated; the abstract module only lists bindings for Dagger to read.
   */
  private ActivityBuilder_MusicSettingsFragmentInjector() {}

  /**
   * Binding the builder type as AndroidInjector.Factory lets it sit in the same map as every other
   * screen's factory, keyed here by MusicSettingsFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(MusicSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MusicSettingsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MusicSettingsFragmentSubcomponent extends AndroidInjector<MusicSettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MusicSettingsFragment> {}
  }
}
