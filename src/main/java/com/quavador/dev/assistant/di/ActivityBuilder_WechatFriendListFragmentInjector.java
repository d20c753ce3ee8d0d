/*
 * Provides member injection for WechatFriendListFragment by declaring a dedicated Dagger
 * subcomponent and placing its builder in the injector factory map, keyed by
 * WechatFriendListFragment.class.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.ui.settings.wechat.WechatFriendListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_WechatFriendListFragmentInjector.WechatFriendListFragmentSubcomponent.class)
public abstract class ActivityBuilder_WechatFriendListFragmentInjector {
  /**
   * Private constructor: the abstract module is read for declarations and never instantiated.
   */
  private ActivityBuilder_WechatFriendListFragmentInjector() {}

  /**
   * The entry's key is WechatFriendListFragment.class and its value is the subcomponent builder,
   * typed as AndroidInjector.Factory so it fits the shared map's value type.
   */
  @Binds
  @IntoMap
  @ClassKey(WechatFriendListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WechatFriendListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface WechatFriendListFragmentSubcomponent extends AndroidInjector<WechatFriendListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WechatFriendListFragment> {}
  }
}
