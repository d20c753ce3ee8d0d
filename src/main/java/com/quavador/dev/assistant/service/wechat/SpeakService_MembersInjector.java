/*
 * Dagger members injector that sets SpeakService's wechatRepository field. It asks the provider
 * for a repository on every injectMembers call and writes it straight into the field.
 */
package com.quavador.dev.assistant.service.wechat;

import com.quavador.dev.assistant.repo.WechatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeakService_MembersInjector implements MembersInjector<SpeakService> {
  private final Provider<WechatRepository> wechatRepositoryProvider;

  public SpeakService_MembersInjector(Provider<WechatRepository> wechatRepositoryProvider) {
    this.wechatRepositoryProvider = wechatRepositoryProvider;
  }

  public static MembersInjector<SpeakService> create(
      Provider<WechatRepository> wechatRepositoryProvider) {
    return new SpeakService_MembersInjector(wechatRepositoryProvider);
  }

  @Override
  public void injectMembers(SpeakService instance) {
    // The provider is queried on every call, so whether injected services share one repository
    // depends on how that provider is bound.
    injectWechatRepository(instance, wechatRepositoryProvider.get());
  }

  public static void injectWechatRepository(
      SpeakService instance, WechatRepository wechatRepository) {
    // A direct field write, so wechatRepository must stay non-private and in this package.
    instance.wechatRepository = wechatRepository;
  }
}
