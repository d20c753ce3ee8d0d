/*
 * Builds DdsNode instances for dependency injection from five providers, one per constructor
 * parameter in the same order. get() and provideInstance() pull a fresh value from every provider
 * on each call and pass them to the constructor, while newDdsNode takes values that are already
 * resolved. create() only stores the providers, so nothing is resolved until get() is called.
 */
package com.quavador.dev.assistant.service.dialog;

import com.quavador.dev.assistant.dds.SysContactUpload;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DdsNode_Factory implements Factory<DdsNode> {
  private final Provider<WechatMessageDao> messageDaoProvider;

  private final Provider<WechatMessageGroupDao> groupDaoProvider;

  private final Provider<WechatContactDao> contactDaoProvider;

  private final Provider<SysContactUpload> uploadProvider;

  private final Provider<AppSettings> settingsProvider;

  public DdsNode_Factory(Provider<WechatMessageDao> messageDaoProvider,
      Provider<WechatMessageGroupDao> groupDaoProvider,
      Provider<WechatContactDao> contactDaoProvider, Provider<SysContactUpload> uploadProvider,
      Provider<AppSettings> settingsProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.uploadProvider = uploadProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DdsNode get() {
    // Nothing is cached here: every call constructs a new DdsNode.
    return provideInstance(messageDaoProvider, groupDaoProvider, contactDaoProvider, uploadProvider, settingsProvider);
  }

  public static DdsNode provideInstance(Provider<WechatMessageDao> messageDaoProvider,
      Provider<WechatMessageGroupDao> groupDaoProvider,
      Provider<WechatContactDao> contactDaoProvider, Provider<SysContactUpload> uploadProvider,
      Provider<AppSettings> settingsProvider) {
    // Provider values are fetched left to right before the constructor runs, so a provider that
    // throws stops construction before any DdsNode exists.
    return new DdsNode(messageDaoProvider.get(), groupDaoProvider.get(), contactDaoProvider.get(), uploadProvider.get(), settingsProvider.get());
  }

  public static DdsNode_Factory create(Provider<WechatMessageDao> messageDaoProvider,
      Provider<WechatMessageGroupDao> groupDaoProvider,
      Provider<WechatContactDao> contactDaoProvider, Provider<SysContactUpload> uploadProvider,
      Provider<AppSettings> settingsProvider) {
    // Stores the providers without calling any of them.
    return new DdsNode_Factory(messageDaoProvider, groupDaoProvider, contactDaoProvider, uploadProvider, settingsProvider);
  }

  public static DdsNode newDdsNode(WechatMessageDao wechatMessageDao,
      WechatMessageGroupDao wechatMessageGroupDao, WechatContactDao wechatContactDao,
      SysContactUpload contactUpload, AppSettings appSettings) {
    return new DdsNode(wechatMessageDao, wechatMessageGroupDao, wechatContactDao, contactUpload, appSettings);
  }
}
