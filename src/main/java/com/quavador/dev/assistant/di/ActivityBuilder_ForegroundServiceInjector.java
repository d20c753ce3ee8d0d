/*
 * Connects ForegroundService to service members injection: its class key leads to a builder that
 * creates a subcomponent seeded with the running service instance.
 */
package com.quavador.dev.assistant.di;

import android.app.Service;

import com.quavador.dev.assistant.service.ForegroundService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityBuilder_ForegroundServiceInjector.ForegroundServiceSubcomponent.class
)
public abstract class ActivityBuilder_ForegroundServiceInjector {
  /**
   * No instances are ever made; the private constructor keeps the class usable only as a holder of
   * binding declarations.
   */
  private ActivityBuilder_ForegroundServiceInjector() {}

  @Binds
  @IntoMap
  @ServiceKey(ForegroundService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      ForegroundServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface ForegroundServiceSubcomponent extends AndroidInjector<ForegroundService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ForegroundService> {}
  }
}
