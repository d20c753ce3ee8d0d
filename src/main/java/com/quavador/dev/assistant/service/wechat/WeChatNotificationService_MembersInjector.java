/*
 * Fills the five @Inject fields of WeChatNotificationService from javax.inject Provider instances.
 * The constructor and the static create factory only store the providers, and nothing is resolved
 * until injectMembers runs. injectMembers calls get once on each provider and assigns the result
 * through the matching static inject method. Those static methods write the service's
 * package-private fields directly, which works only because both classes share a package.
 */
package com.quavador.dev.assistant.service.wechat;

import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class WeChatNotificationService_MembersInjector implements MembersInjector<WeChatNotificationService> {
  private final Provider<AppSettings> mAppSettingsProvider;

  private final Provider<WechatContactDao> contactDaoProvider;

  private final Provider<WechatMessageGroupDao> groupDaoProvider;

  private final Provider<WechatMessageDao> messageDaoProvider;

  private final Provider<Executor> mExecutorProvider;

  public WeChatNotificationService_MembersInjector(Provider<AppSettings> mAppSettingsProvider,
      Provider<WechatContactDao> contactDaoProvider,
      Provider<WechatMessageGroupDao> groupDaoProvider,
      Provider<WechatMessageDao> messageDaoProvider, Provider<Executor> mExecutorProvider) {
    this.mAppSettingsProvider = mAppSettingsProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.mExecutorProvider = mExecutorProvider;
  }

  public static MembersInjector<WeChatNotificationService> create(
      Provider<AppSettings> mAppSettingsProvider, Provider<WechatContactDao> contactDaoProvider,
      Provider<WechatMessageGroupDao> groupDaoProvider,
      Provider<WechatMessageDao> messageDaoProvider, Provider<Executor> mExecutorProvider) {
    return new WeChatNotificationService_MembersInjector(mAppSettingsProvider, contactDaoProvider, groupDaoProvider, messageDaoProvider, mExecutorProvider);
  }

  @Override
  public void injectMembers(WeChatNotificationService instance) {
    // Each call asks every provider again, so whether separate services share one DAO or executor
    // depends on how the providers are scoped, not on this class.
    injectMAppSettings(instance, mAppSettingsProvider.get());
    injectContactDao(instance, contactDaoProvider.get());
    injectGroupDao(instance, groupDaoProvider.get());
    injectMessageDao(instance, messageDaoProvider.get());
    injectMExecutor(instance, mExecutorProvider.get());
  }

  /**
   * Each static setter assigns one field with no null check and can be called without any
   * providers, for example to set a single field.
   */
  public static void injectMAppSettings(WeChatNotificationService instance, AppSettings mAppSettings) {
    instance.mAppSettings = mAppSettings;
  }

  public static void injectContactDao(WeChatNotificationService instance, WechatContactDao contactDao) {
    instance.contactDao = contactDao;
  }

  public static void injectGroupDao(WeChatNotificationService instance, WechatMessageGroupDao groupDao) {
    instance.groupDao = groupDao;
  }

  public static void injectMessageDao(WeChatNotificationService instance,
      WechatMessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectMExecutor(WeChatNotificationService instance, Executor mExecutor) {
    instance.mExecutor = mExecutor;
  }
}
