/*
 * Declares the Dagger subcomponent that performs member injection into LsrListActivity, and
 * contributes its builder to the injector factory map under LsrListActivity.class.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.ui2.profile.lsr.LsrListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_LsrListActivityInjector.LsrListActivitySubcomponent.class)
public abstract class ActivityBuilder_LsrListActivityInjector {
  /**
   * There is no state and nothing to create; the constructor stays private.
   */
  private ActivityBuilder_LsrListActivityInjector() {}

  /**
   * Without this map entry there would be no factory registered under LsrListActivity.class to
   * build its injector.
   */
  @Binds
  @IntoMap
  @ClassKey(LsrListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LsrListActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LsrListActivitySubcomponent extends AndroidInjector<LsrListActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LsrListActivity> {}
  }
}
