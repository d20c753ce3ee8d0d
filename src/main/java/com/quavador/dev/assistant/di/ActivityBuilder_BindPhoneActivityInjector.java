/*
 * Makes BindPhoneActivity injectable by putting its subcomponent builder into the
 * activity-injector map under the BindPhoneActivity class.
 */
package com.quavador.dev.assistant.di;

import android.app.Activity;

import com.quavador.dev.assistant.ui.BindPhoneActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindPhoneActivityInjector.BindPhoneActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindPhoneActivityInjector {
  /**
   * Never instantiated; Dagger only reads the abstract binding below.
   */
  private ActivityBuilder_BindPhoneActivityInjector() {}

  /**
   * Lookup uses the runtime class exactly, so a subclass of BindPhoneActivity would find no entry
   * here and its injection would throw.
   */
  @Binds
  @IntoMap
  @ActivityKey(BindPhoneActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BindPhoneActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BindPhoneActivitySubcomponent extends AndroidInjector<BindPhoneActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BindPhoneActivity> {}
  }
}
