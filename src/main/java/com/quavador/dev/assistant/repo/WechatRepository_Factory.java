/*
 * Dagger factory for WechatRepository: it holds one provider each for the message, contact and
 * group DAOs and for the Executor. get() draws one value from each provider and constructs the
 * repository. The static create and newWechatRepository methods build the factory or the
 * repository directly.
 */
package com.quavador.dev.assistant.repo;

import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class WechatRepository_Factory implements Factory<WechatRepository> {
  /**
   * The four providers are kept in the same order as the WechatRepository constructor parameters:
   * message DAO, contact DAO, group DAO, executor.
   */
  private final Provider<WechatMessageDao> wechatMsgDaoProvider;

  private final Provider<WechatContactDao> wechatContactDaoProvider;

  private final Provider<WechatMessageGroupDao> wechatGroupDaoProvider;

  private final Provider<Executor> executorProvider;

  public WechatRepository_Factory(Provider<WechatMessageDao> wechatMsgDaoProvider,
      Provider<WechatContactDao> wechatContactDaoProvider,
      Provider<WechatMessageGroupDao> wechatGroupDaoProvider,
      Provider<Executor> executorProvider) {
    this.wechatMsgDaoProvider = wechatMsgDaoProvider;
    this.wechatContactDaoProvider = wechatContactDaoProvider;
    this.wechatGroupDaoProvider = wechatGroupDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public WechatRepository get() {
    return provideInstance(wechatMsgDaoProvider, wechatContactDaoProvider, wechatGroupDaoProvider, executorProvider);
  }

  /**
   * Draws each dependency once and passes the four values positionally, so the argument order must
   * match the constructor.
   */
  public static WechatRepository provideInstance(Provider<WechatMessageDao> wechatMsgDaoProvider,
      Provider<WechatContactDao> wechatContactDaoProvider,
      Provider<WechatMessageGroupDao> wechatGroupDaoProvider,
      Provider<Executor> executorProvider) {
    return new WechatRepository(wechatMsgDaoProvider.get(), wechatContactDaoProvider.get(), wechatGroupDaoProvider.get(), executorProvider.get());
  }

  public static WechatRepository_Factory create(
      Provider<WechatMessageDao> wechatMsgDaoProvider,
      Provider<WechatContactDao> wechatContactDaoProvider,
      Provider<WechatMessageGroupDao> wechatGroupDaoProvider,
      Provider<Executor> executorProvider) {
    return new WechatRepository_Factory(wechatMsgDaoProvider, wechatContactDaoProvider, wechatGroupDaoProvider, executorProvider);
  }

  /**
   * Builds the repository from ready values without going through providers, again in constructor
   * order.
   */
  public static WechatRepository newWechatRepository(WechatMessageDao msgDao,
      WechatContactDao contactDao, WechatMessageGroupDao groupDao, Executor executor) {
    return new WechatRepository(msgDao, contactDao, groupDao, executor);
  }
}
