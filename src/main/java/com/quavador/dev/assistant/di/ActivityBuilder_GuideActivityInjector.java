/*
 * Gives GuideActivity an entry in the activity-injector map, so a call to inject a GuideActivity
 * finds this subcomponent's builder by class.
 */
package com.quavador.dev.assistant.di;

import android.app.Activity;

import com.quavador.dev.assistant.ui.guide.GuideActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_GuideActivityInjector.GuideActivitySubcomponent.class
)
public abstract class ActivityBuilder_GuideActivityInjector {
  private ActivityBuilder_GuideActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(GuideActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      GuideActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface GuideActivitySubcomponent extends AndroidInjector<GuideActivity> {
    /**
     * Extending AndroidInjector.Builder supplies seedInstance and build; the factory's create call
     * runs both with the activity passed in.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GuideActivity> {}
  }
}
