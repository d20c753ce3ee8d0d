/*
 * Maps LoginActivity's class to its subcomponent builder in the activity-injector multibinding
 * used when a LoginActivity asks to be injected.
 */
package com.quavador.dev.assistant.di;

import android.app.Activity;

import com.quavador.dev.assistant.ui.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_LoginActivityInjector.LoginActivitySubcomponent.class
)
public abstract class ActivityBuilder_LoginActivityInjector {
  private ActivityBuilder_LoginActivityInjector() {}

  /**
   * The entry is contributed, not replaced: a second factory bound under LoginActivity.class in
   * the same graph is rejected as a duplicate key.
   */
  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
