/*
 * Injects a ViewModelProvider.Factory into WechatListFragment. injectMembers asks the held
 * Provider for a factory on each call and stores it through the static helper. The fragment reads
 * the field in onCreate, so injection must come first.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatListFragment_MembersInjector implements MembersInjector<WechatListFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelProviderFactoryProvider;

  public WechatListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelProviderFactoryProvider) {
    this.mViewModelProviderFactoryProvider = mViewModelProviderFactoryProvider;
  }

  public static MembersInjector<WechatListFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelProviderFactoryProvider) {
    return new WechatListFragment_MembersInjector(mViewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(WechatListFragment instance) {
    // Provider.get is called once per injection; whether calls share one factory depends on how
    // the provider was bound.
    injectMViewModelProviderFactory(instance, mViewModelProviderFactoryProvider.get());
  }

  public static void injectMViewModelProviderFactory(
      WechatListFragment instance, ViewModelProvider.Factory mViewModelProviderFactory) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.mViewModelProviderFactory = mViewModelProviderFactory;
  }
}
