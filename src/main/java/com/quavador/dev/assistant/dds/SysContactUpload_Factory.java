/*
 * Dagger factory that builds SysContactUpload from four providers. get pulls one value from each
 * provider and calls the constructor, so every call yields a new instance and nothing is cached
 * here. create wraps the providers into a factory. provideInstance offers the same construction as
 * a static call taking providers, and newSysContactUpload does so taking ready values.
 */
package com.quavador.dev.assistant.dds;

import android.app.Application;

import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SysContactUpload_Factory implements Factory<SysContactUpload> {

    /**
     * Each provider is held unread until get runs, so the application, executor and DAOs are
     * resolved per construction, not when the factory is made.
     */
    private final Provider<Application> contextProvider;

    private final Provider<Executor> executorProvider;

    private final Provider<WechatContactDao> contactDaoProvider;

    private final Provider<WechatMessageGroupDao> groupDaoProvider;


    public SysContactUpload_Factory(Provider<Application> contextProvider, Provider<Executor>
            executorProvider, Provider<WechatContactDao> contactDaoProvider,
                                    Provider<WechatMessageGroupDao> groupDaoProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.contactDaoProvider = contactDaoProvider;
        this.groupDaoProvider = groupDaoProvider;
    }

    /**
     * Delegates to provideInstance with the stored providers.
     */
    @Override
    public SysContactUpload get() {
        return provideInstance(contextProvider, executorProvider
                , contactDaoProvider, groupDaoProvider);
    }

    public static SysContactUpload provideInstance(Provider<Application> contextProvider,
                                                   Provider<Executor> executorProvider,
                                                   Provider<WechatContactDao> contactDaoProvider,
                                                   Provider<WechatMessageGroupDao> groupDaoProvider) {
        // Values are fetched in constructor order: application, executor, contact DAO, group DAO.
        return new SysContactUpload(contextProvider.get(), executorProvider.get()
                , contactDaoProvider.get()
                , groupDaoProvider.get());
    }

    public static SysContactUpload_Factory create(Provider<Application> contextProvider,
                                                  Provider<Executor> executorProvider,
                                                  Provider<WechatContactDao> contactDaoProvider,
                                                  Provider<WechatMessageGroupDao> groupDaoProvider
    ) {
        return new SysContactUpload_Factory(contextProvider, executorProvider
                , contactDaoProvider, groupDaoProvider);
    }

    /**
     * Bypasses providers entirely, for callers that already hold the four dependencies.
     */
    public static SysContactUpload newSysContactUpload(Application context,
                                                       Executor executor,
                                                       WechatContactDao contactDao
            , WechatMessageGroupDao groupDao) {
        return new SysContactUpload(context, executor, contactDao, groupDao);
    }
}
