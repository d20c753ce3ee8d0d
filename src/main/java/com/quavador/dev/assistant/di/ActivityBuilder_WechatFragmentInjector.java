/*
 * Declares a Dagger subcomponent that injects WechatFragment, and contributes its builder to the
 * map of injector factories under the key WechatFragment.class.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.ui.settings.wechat.WechatFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_WechatFragmentInjector.WechatFragmentSubcomponent.class)
public abstract class ActivityBuilder_WechatFragmentInjector {
  /**
   * Holds no state; the constructor is private because the module only declares bindings.
   */
  private ActivityBuilder_WechatFragmentInjector() {}

  /**
   * The builder type doubles as the factory; each use builds a fresh injector for a
   * WechatFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(WechatFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WechatFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface WechatFragmentSubcomponent extends AndroidInjector<WechatFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WechatFragment> {}
  }
}
