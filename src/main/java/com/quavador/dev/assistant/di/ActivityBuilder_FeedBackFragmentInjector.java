/*
 * Registers AppFeedBackFragment in the fragment-injector map; the module's name follows the
 * contributing method feedBackFragmentInjector, while the key and subcomponent use the fragment's
 * own class name.
 */
package com.quavador.dev.assistant.di;

import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.profile.feedback.AppFeedBackFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityBuilder_FeedBackFragmentInjector.AppFeedBackFragmentSubcomponent.class
)
public abstract class ActivityBuilder_FeedBackFragmentInjector {
  private ActivityBuilder_FeedBackFragmentInjector() {}

  /**
   * Only the FragmentKey value decides which fragment this entry serves, so it must stay
   * AppFeedBackFragment.class to match the injected type.
   */
  @Binds
  @IntoMap
  @FragmentKey(AppFeedBackFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AppFeedBackFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AppFeedBackFragmentSubcomponent extends AndroidInjector<AppFeedBackFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppFeedBackFragment> {}
  }
}
