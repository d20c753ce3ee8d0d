/*
 * Fills the three injected fields of the contacts fragment from their providers. injectMembers
 * fetches one value from each provider on every call and assigns it straight to the fragment's
 * package-visible fields, which is why those fields cannot be private. The static inject methods
 * let a single field be set on its own, and create is a factory that takes the same three
 * providers as the constructor.
 */
package com.quavador.dev.assistant.ui.profile.wechat;

import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.service.wechat.WechatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatContactFragment_MembersInjector implements MembersInjector<WechatContactFragment> {
  private final Provider<WechatManager> wechatManagerProvider;

  private final Provider<WechatRepository> repositoryProvider;

  private final Provider<WechatContactDao> contactDaoProvider;

  public WechatContactFragment_MembersInjector(Provider<WechatManager> wechatManagerProvider,
      Provider<WechatRepository> repositoryProvider,
      Provider<WechatContactDao> contactDaoProvider) {
    this.wechatManagerProvider = wechatManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.contactDaoProvider = contactDaoProvider;
  }

  public static MembersInjector<WechatContactFragment> create(
      Provider<WechatManager> wechatManagerProvider,
      Provider<WechatRepository> repositoryProvider,
      Provider<WechatContactDao> contactDaoProvider) {
    return new WechatContactFragment_MembersInjector(wechatManagerProvider, repositoryProvider, contactDaoProvider);
  }

  /**
   * Fetches from the providers in the order manager, repository, DAO, once per injected instance.
   */
  @Override
  public void injectMembers(WechatContactFragment instance) {
    injectWechatManager(instance, wechatManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectContactDao(instance, contactDaoProvider.get());
  }

  public static void injectWechatManager(
      WechatContactFragment instance, WechatManager wechatManager) {
    instance.wechatManager = wechatManager;
  }

  public static void injectRepository(
      WechatContactFragment instance, WechatRepository repository) {
    instance.repository = repository;
  }

  public static void injectContactDao(
      WechatContactFragment instance, WechatContactDao contactDao) {
    instance.contactDao = contactDao;
  }
}
