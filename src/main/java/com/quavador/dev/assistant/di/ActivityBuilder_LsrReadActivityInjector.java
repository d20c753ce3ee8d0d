/*
 * Sets up injection for LsrReadActivity by declaring a Dagger subcomponent for it and binding that
 * subcomponent's builder into the factory map keyed by LsrReadActivity.class.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.ui2.profile.lsr.LsrReadActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_LsrReadActivityInjector.LsrReadActivitySubcomponent.class)
public abstract class ActivityBuilder_LsrReadActivityInjector {
  /**
   * Declarations only; the private constructor keeps the module from being created.
   */
  private ActivityBuilder_LsrReadActivityInjector() {}

  /**
   * The map key must be the exact class being injected, here LsrReadActivity.class.
   */
  @Binds
  @IntoMap
  @ClassKey(LsrReadActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LsrReadActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LsrReadActivitySubcomponent extends AndroidInjector<LsrReadActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LsrReadActivity> {}
  }
}
