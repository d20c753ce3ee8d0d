/*
 * Registers QuickCmdSettingsFragment with the fragment-injector map by class, backed by a
 * subcomponent whose builder receives the fragment instance at injection time.
 */
package com.quavador.dev.assistant.di;

import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.ear.command.QuickCmdSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityBuilder_QuickCmdSettingsFragmentInjector.QuickCmdSettingsFragmentSubcomponent.class
)
public abstract class ActivityBuilder_QuickCmdSettingsFragmentInjector {
  private ActivityBuilder_QuickCmdSettingsFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(QuickCmdSettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      QuickCmdSettingsFragmentSubcomponent.Builder builder);

  /**
   * Inheriting AndroidInjector<QuickCmdSettingsFragment> gives it one inject method for that type,
   * which the dispatching injector calls after the builder creates it.
   */
  @Subcomponent
  public interface QuickCmdSettingsFragmentSubcomponent extends AndroidInjector<QuickCmdSettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QuickCmdSettingsFragment> {}
  }
}
