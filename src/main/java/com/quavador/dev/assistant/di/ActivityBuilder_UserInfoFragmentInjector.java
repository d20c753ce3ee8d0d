/*
 * Registers UserInfoFragment with the fragment-injector map, so injecting a UserInfoFragment finds
 * its builder by exact class and creates a new subcomponent for it.
 */
package com.quavador.dev.assistant.di;

import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.profile.UserInfoFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityBuilder_UserInfoFragmentInjector.UserInfoFragmentSubcomponent.class
)
public abstract class ActivityBuilder_UserInfoFragmentInjector {
  /**
   * Private and empty: this abstract module only carries binding declarations and is never
   * constructed.
   */
  private ActivityBuilder_UserInfoFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(UserInfoFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      UserInfoFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface UserInfoFragmentSubcomponent extends AndroidInjector<UserInfoFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UserInfoFragment> {}
  }
}
