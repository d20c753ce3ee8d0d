/*
 * Declares a Dagger module whose subcomponent injects a HomeFragment, and adds that subcomponent's
 * builder to the map of injector factories keyed by HomeFragment.class.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.ui2.home.HomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_HomeFragmentInjector.HomeFragmentSubcomponent.class)
public abstract class ActivityBuilder_HomeFragmentInjector {
  /**
   * The module only carries binding declarations, so it is never instantiated.
   */
  private ActivityBuilder_HomeFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}
