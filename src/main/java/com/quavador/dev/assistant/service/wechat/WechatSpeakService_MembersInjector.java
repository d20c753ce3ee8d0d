package com.quavador.dev.assistant.service.wechat;

import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatSpeakService_MembersInjector implements MembersInjector<WechatSpeakService> {
  private final Provider<WechatMessageGroupDao> groupDaoProvider;

  private final Provider<WechatMessageDao> messageDaoProvider;

  private final Provider<WechatContactDao> contactDaoProvider;

  private final Provider<WechatRepository> wechatRepositoryProvider;

  public WechatSpeakService_MembersInjector(
      Provider<WechatMessageGroupDao> groupDaoProvider,
      Provider<WechatMessageDao> messageDaoProvider,
      Provider<WechatContactDao> contactDaoProvider,
      Provider<WechatRepository> wechatRepositoryProvider) {
    this.groupDaoProvider = groupDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.wechatRepositoryProvider = wechatRepositoryProvider;
  }

  public static MembersInjector<WechatSpeakService> create(
      Provider<WechatMessageGroupDao> groupDaoProvider,
      Provider<WechatMessageDao> messageDaoProvider,
      Provider<WechatContactDao> contactDaoProvider,
      Provider<WechatRepository> wechatRepositoryProvider) {
    return new WechatSpeakService_MembersInjector(
        groupDaoProvider, messageDaoProvider, contactDaoProvider, wechatRepositoryProvider);
  }

  @Override
  public void injectMembers(WechatSpeakService instance) {
    injectGroupDao(instance, groupDaoProvider.get());
    injectMessageDao(instance, messageDaoProvider.get());
    injectContactDao(instance, contactDaoProvider.get());
    injectWechatRepository(instance, wechatRepositoryProvider.get());
  }

  public static void injectGroupDao(WechatSpeakService instance, WechatMessageGroupDao groupDao) {
    instance.groupDao = groupDao;
  }

  public static void injectMessageDao(WechatSpeakService instance, WechatMessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectContactDao(WechatSpeakService instance, WechatContactDao contactDao) {
    instance.contactDao = contactDao;
  }

  public static void injectWechatRepository(
      WechatSpeakService instance, WechatRepository wechatRepository) {
    instance.wechatRepository = wechatRepository;
  }
}
