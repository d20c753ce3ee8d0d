/*
 * Adds ProfileFragment to the fragment-injector map so that a request to inject a ProfileFragment
 * builds a fresh subcomponent seeded with that fragment.
 */
package com.quavador.dev.assistant.di;

import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.profile.ProfileFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_ProfileFragmentInjector.ProfileFragmentSubcomponent.class
)
public abstract class ActivityBuilder_ProfileFragmentInjector {
  private ActivityBuilder_ProfileFragmentInjector() {}

  /**
   * The wildcard Factory type lets entries for different fragment classes share one map; the class
   * key ties each entry to its own builder.
   */
  @Binds
  @IntoMap
  @FragmentKey(ProfileFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ProfileFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {}
  }
}
