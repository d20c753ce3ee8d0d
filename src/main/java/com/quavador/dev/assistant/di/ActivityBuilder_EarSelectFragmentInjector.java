/*
 * Binds a subcomponent builder under the EarSelectFragment class so that a fragment-injection
 * request for that exact class can build its injector.
 */
package com.quavador.dev.assistant.di;

import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.ear.EarSelectFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_EarSelectFragmentInjector.EarSelectFragmentSubcomponent.class
)
public abstract class ActivityBuilder_EarSelectFragmentInjector {
  private ActivityBuilder_EarSelectFragmentInjector() {}

  /**
   * The support-package FragmentKey matches the androidx Fragment map type; a framework
   * FragmentKey would file the entry in a different map.
   */
  @Binds
  @IntoMap
  @FragmentKey(EarSelectFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EarSelectFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface EarSelectFragmentSubcomponent extends AndroidInjector<EarSelectFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EarSelectFragment> {}
  }
}
