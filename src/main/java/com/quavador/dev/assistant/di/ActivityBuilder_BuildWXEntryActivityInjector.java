/*
 * Lets WXEntryActivity, imported from the com.quavador.bt package, receive members injection
 * through the activity-injector map keyed by its class.
 */
package com.quavador.dev.assistant.di;

import android.app.Activity;

import com.quavador.bt.assistant.wxapi.WXEntryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityBuilder_BuildWXEntryActivityInjector.WXEntryActivitySubcomponent.class
)
public abstract class ActivityBuilder_BuildWXEntryActivityInjector {
  private ActivityBuilder_BuildWXEntryActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(WXEntryActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      WXEntryActivitySubcomponent.Builder builder);

  /**
   * Each inject call builds a new instance of this subcomponent seeded with the activity, so two
   * launches share nothing here beyond what the parent provides.
   */
  @Subcomponent
  public interface WXEntryActivitySubcomponent extends AndroidInjector<WXEntryActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WXEntryActivity> {}
  }
}
