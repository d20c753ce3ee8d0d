/*
 * Fills the fragment's two injected fields from providers. The constructor and create only store
 * the providers, and injectMembers fetches one value from each on every call, assigning it through
 * static setters that write the package-visible fields directly.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import androidx.lifecycle.ViewModelProvider;

import com.quavador.dev.assistant.service.wechat.WechatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatFragment_MembersInjector implements MembersInjector<WechatFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelProviderFactoryProvider;

  private final Provider<WechatManager> mWechatManagerProvider;

  public WechatFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelProviderFactoryProvider,
      Provider<WechatManager> mWechatManagerProvider) {
    this.mViewModelProviderFactoryProvider = mViewModelProviderFactoryProvider;
    this.mWechatManagerProvider = mWechatManagerProvider;
  }

  public static MembersInjector<WechatFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelProviderFactoryProvider,
      Provider<WechatManager> mWechatManagerProvider) {
    return new WechatFragment_MembersInjector(mViewModelProviderFactoryProvider, mWechatManagerProvider);
  }

  @Override
  public void injectMembers(WechatFragment instance) {
    // The factory is set before the manager, and each call asks the providers again, so whether
    // instances are shared depends on how the providers are scoped.
    injectMViewModelProviderFactory(instance, mViewModelProviderFactoryProvider.get());
    injectMWechatManager(instance, mWechatManagerProvider.get());
  }

  public static void injectMViewModelProviderFactory(WechatFragment instance,
      ViewModelProvider.Factory mViewModelProviderFactory) {
    instance.mViewModelProviderFactory = mViewModelProviderFactory;
  }

  public static void injectMWechatManager(WechatFragment instance, WechatManager mWechatManager) {
    instance.mWechatManager = mWechatManager;
  }
}
