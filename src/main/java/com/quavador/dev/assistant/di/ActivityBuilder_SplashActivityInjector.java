/*
 * Registers SplashActivity for activity members injection: its class key in the multibound map
 * points to this module's subcomponent builder.
 */
package com.quavador.dev.assistant.di;

import android.app.Activity;

import com.quavador.dev.assistant.ui.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_SplashActivityInjector.SplashActivitySubcomponent.class
)
public abstract class ActivityBuilder_SplashActivityInjector {
  private ActivityBuilder_SplashActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(SplashActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Builder builder);

  /**
   * The parent component supplies every dependency, since this subcomponent lists no modules and
   * adds no bindings of its own.
   */
  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
