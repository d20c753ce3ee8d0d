/*
 * Registers MapSettingsFragment for members injection, keyed by its class in the fragment map and
 * served by a subcomponent that declares no modules of its own.
 */
package com.quavador.dev.assistant.di;

import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.profile.navi.MapSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityBuilder_MapSettingsFragmentInjector.MapSettingsFragmentSubcomponent.class
)
public abstract class ActivityBuilder_MapSettingsFragmentInjector {
  private ActivityBuilder_MapSettingsFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(MapSettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MapSettingsFragmentSubcomponent.Builder builder);

  /**
   * Built for a single injection call and not kept by the map entry, so its only job is to inject
   * the one fragment handed to it.
   */
  @Subcomponent
  public interface MapSettingsFragmentSubcomponent extends AndroidInjector<MapSettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MapSettingsFragment> {}
  }
}
