/*
 * Gives LsrCreateActivity its own Dagger subcomponent and makes it reachable through the
 * class-keyed map of injector factories, with LsrCreateActivity.class as the key.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.ui2.profile.lsr.LsrCreateActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_LsrCreateActivityInjector.LsrCreateActivitySubcomponent.class)
public abstract class ActivityBuilder_LsrCreateActivityInjector {
  /**
   * The private constructor blocks instantiation, since this abstract module holds declarations
   * only.
   */
  private ActivityBuilder_LsrCreateActivityInjector() {}

  /**
   * The subcomponent builder serves as the factory, so each lookup under LsrCreateActivity.class
   * yields a builder for a new injector.
   */
  @Binds
  @IntoMap
  @ClassKey(LsrCreateActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LsrCreateActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LsrCreateActivitySubcomponent extends AndroidInjector<LsrCreateActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LsrCreateActivity> {}
  }
}
