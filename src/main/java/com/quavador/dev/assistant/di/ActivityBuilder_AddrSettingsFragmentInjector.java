/*
 * Registers how an AddrSettingsFragment instance gets its members injected: its class maps to a
 * subcomponent builder that is created afresh for each injection request.
 */
package com.quavador.dev.assistant.di;

import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.profile.navi.AddrSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_AddrSettingsFragmentInjector.AddrSettingsFragmentSubcomponent.class
)
public abstract class ActivityBuilder_AddrSettingsFragmentInjector {
  private ActivityBuilder_AddrSettingsFragmentInjector() {}

  /**
   * The Builder is itself an AndroidInjector.Factory, which is why it can be bound directly as the
   * map value under the fragment's class key.
   */
  @Binds
  @IntoMap
  @FragmentKey(AddrSettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AddrSettingsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AddrSettingsFragmentSubcomponent extends AndroidInjector<AddrSettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddrSettingsFragment> {}
  }
}
