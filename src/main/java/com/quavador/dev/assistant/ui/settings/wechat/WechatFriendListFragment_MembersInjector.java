/*
 * Injects a ViewModelProvider.Factory into WechatFriendListFragment. injectMembers asks the held
 * Provider for a factory on each call and writes it into the fragment's field through the static
 * helper. The fragment reads that field in onCreate, so injection must happen before then, as its
 * onAttach arranges.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatFriendListFragment_MembersInjector implements MembersInjector<WechatFriendListFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelProviderFactoryProvider;

  public WechatFriendListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelProviderFactoryProvider) {
    this.mViewModelProviderFactoryProvider = mViewModelProviderFactoryProvider;
  }

  public static MembersInjector<WechatFriendListFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelProviderFactoryProvider) {
    return new WechatFriendListFragment_MembersInjector(mViewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(WechatFriendListFragment instance) {
    // Provider.get is called once per injection; whether repeated calls share one factory depends
    // on how the provider was bound.
    injectMViewModelProviderFactory(instance, mViewModelProviderFactoryProvider.get());
  }

  public static void injectMViewModelProviderFactory(
      WechatFriendListFragment instance, ViewModelProvider.Factory mViewModelProviderFactory) {
    // Writes the field directly, which works because the protected field and this class share a
    // package.
    instance.mViewModelProviderFactory = mViewModelProviderFactory;
  }
}
