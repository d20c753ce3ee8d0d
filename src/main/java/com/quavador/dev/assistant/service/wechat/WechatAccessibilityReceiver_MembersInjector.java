/*
 * Dagger members injector that fills WechatAccessibilityReceiver's wechatRepository field. create
 * wraps a provider, and injectMembers asks that provider for a repository on every call and
 * assigns it to the receiver instance.
 */
package com.quavador.dev.assistant.service.wechat;

import com.quavador.dev.assistant.repo.WechatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatAccessibilityReceiver_MembersInjector implements MembersInjector<WechatAccessibilityReceiver> {
  private final Provider<WechatRepository> wechatRepositoryProvider;

  public WechatAccessibilityReceiver_MembersInjector(
      Provider<WechatRepository> wechatRepositoryProvider) {
    this.wechatRepositoryProvider = wechatRepositoryProvider;
  }

  public static MembersInjector<WechatAccessibilityReceiver> create(
      Provider<WechatRepository> wechatRepositoryProvider) {
    return new WechatAccessibilityReceiver_MembersInjector(wechatRepositoryProvider);
  }

  @Override
  public void injectMembers(WechatAccessibilityReceiver instance) {
    // Each injection pulls from the provider anew, so instances share a repository only if the
    // provider's binding is scoped.
    injectWechatRepository(instance, wechatRepositoryProvider.get());
  }

  public static void injectWechatRepository(
      WechatAccessibilityReceiver instance, WechatRepository wechatRepository) {
    // The field is written directly, so it must stay non-private and in this package for the
    // assignment to compile.
    instance.wechatRepository = wechatRepository;
  }
}
