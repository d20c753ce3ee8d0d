/*
 * Supplies the injector for EarSettingsFragment: one map entry keyed by its class and one
 * subcomponent that takes the fragment as its seed instance.
 */
package com.quavador.dev.assistant.di;

import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.ear.device.EarSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_EarSettingsFragmentInjector.EarSettingsFragmentSubcomponent.class
)
public abstract class ActivityBuilder_EarSettingsFragmentInjector {
  private ActivityBuilder_EarSettingsFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(EarSettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EarSettingsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface EarSettingsFragmentSubcomponent extends AndroidInjector<EarSettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EarSettingsFragment> {}
  }
}
