/*
 * Lets OtaActivity obtain its @Inject members through dagger-android by binding its subcomponent
 * builder under the OtaActivity class key.
 */
package com.quavador.dev.assistant.di;

import android.app.Activity;

import com.quavador.dev.assistant.ui.ota.OtaActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_OtaActivityInjector.OtaActivitySubcomponent.class
)
public abstract class ActivityBuilder_OtaActivityInjector {
  private ActivityBuilder_OtaActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(OtaActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      OtaActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface OtaActivitySubcomponent extends AndroidInjector<OtaActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OtaActivity> {}
  }
}
