/*
 * Binds MainActivity's subcomponent builder into the activity-injector map; the module is named
 * after the contributing method uiMainAcivityInjector, not after the activity.
 */
package com.quavador.dev.assistant.di;

import android.app.Activity;

import com.quavador.dev.assistant.ui.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_UiMainAcivityInjector.MainActivitySubcomponent.class
)
public abstract class ActivityBuilder_UiMainAcivityInjector {
  private ActivityBuilder_UiMainAcivityInjector() {}

  /**
   * The ActivityKey, not the module name, is what injection lookup uses, so MainActivity.class
   * here is the part that must match.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
