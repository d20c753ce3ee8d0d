/*
 * Declares the Dagger subcomponent that injects WechatListFragment and binds its builder into the
 * class-keyed injector factory map, with WechatListFragment.class as the key.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.ui.settings.wechat.WechatListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_WechatListFragmentInjector.WechatListFragmentSubcomponent.class)
public abstract class ActivityBuilder_WechatListFragmentInjector {
  /**
   * Only binding declarations live here, so no instance is ever made.
   */
  private ActivityBuilder_WechatListFragmentInjector() {}

  /**
   * Without this map entry, no factory would be registered under WechatListFragment.class to build
   * its injector.
   */
  @Binds
  @IntoMap
  @ClassKey(WechatListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WechatListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface WechatListFragmentSubcomponent extends AndroidInjector<WechatListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WechatListFragment> {}
  }
}
