/*
 * Gives SpeakService a Dagger subcomponent of its own and registers that subcomponent's builder in
 * the injector factory map, keyed by SpeakService.class.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.service.wechat.SpeakService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_SpeakServiceInjector.SpeakServiceSubcomponent.class)
public abstract class ActivityBuilder_SpeakServiceInjector {
  /**
   * Private so the declaration-only module cannot be created.
   */
  private ActivityBuilder_SpeakServiceInjector() {}

  /**
   * The ClassKey is SpeakService.class, so a lookup made with that class finds this builder as its
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(SpeakService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeakServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface SpeakServiceSubcomponent extends AndroidInjector<SpeakService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SpeakService> {}
  }
}
