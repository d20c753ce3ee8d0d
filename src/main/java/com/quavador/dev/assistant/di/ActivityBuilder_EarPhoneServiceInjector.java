/*
 * Registers EarPhoneService for members injection by binding its subcomponent builder into the
 * service-injector map, separate from the activity and fragment maps.
 */
package com.quavador.dev.assistant.di;

import android.app.Service;

import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityBuilder_EarPhoneServiceInjector.EarPhoneServiceSubcomponent.class
)
public abstract class ActivityBuilder_EarPhoneServiceInjector {
  private ActivityBuilder_EarPhoneServiceInjector() {}

  /**
   * ServiceKey rather than ActivityKey: this entry is found only when injection is requested for a
   * Service instance of exactly this class.
   */
  @Binds
  @IntoMap
  @ServiceKey(EarPhoneService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      EarPhoneServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface EarPhoneServiceSubcomponent extends AndroidInjector<EarPhoneService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EarPhoneService> {}
  }
}
