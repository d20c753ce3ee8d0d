/*
 * Supplies the two Room databases and the DAOs taken from them. BaseAppDatabase comes from
 * DatabaseFactory and provides the WeChat message, message-group and contact DAOs. AppDatabase is
 * built directly with Room under the file name "voice-node-database" and provides VoiceNodeDao.
 * Both databases are @Singleton, while the DAO providers are unscoped, so each injection asks the
 * shared database for its DAO again.
 */
package com.quavador.dev.assistant.di;

import android.app.Application;

import androidx.room.Room;

import com.quavador.dev.assistant.repo.source.local.AppDatabase;
import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.DatabaseFactory;
import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * <p>description:dagger 关系 数据库相关</p>
 */
@Module
class DatabaseModule {
    /**
     * 提供该app 关联的数据库实体类，应用上下文
     *
     * @param app 外层(module)传入的 application
     * @return app 关联的数据库实体
     */
    @Singleton
    @Provides
    BaseAppDatabase provideDatabase(Application app) {
        // Construction is left to DatabaseFactory; this module only scopes the result as a
        // singleton.
        return DatabaseFactory.create(app);
    }

    @Provides
    WechatMessageDao provideWechatMsgDao(BaseAppDatabase dataBase) {
        // Unscoped: each injection point calls the singleton database's getter again.
        return dataBase.getWechatMessageDao();
    }

    @Provides
    WechatMessageGroupDao provideWechatMessageGroupDao(BaseAppDatabase dataBase) {
        // Same pattern: the DAO comes from the single BaseAppDatabase, so all group DAOs share one
        // database.
        return dataBase.getWechatMessageGroupDao();
    }

    @Provides
    WechatContactDao providerWechatFriendDao(BaseAppDatabase dataBase) {
        // The method name says friend, but it returns the contact DAO from BaseAppDatabase.
        return dataBase.getWechatContactDao();
    }

    /**
     * 语音笔记的数据库 (voice_node 不在 BaseAppDatabase 里)
     */
    @Singleton
    @Provides
    AppDatabase provideAppDatabase(Application app) {
        // Room's default settings apply, so queries run on the main thread throw
        // IllegalStateException. The database file is opened on first access, not here.
        return Room.databaseBuilder(app, AppDatabase.class, "voice-node-database").build();
    }

    @Provides
    VoiceNodeDao providerVoiceNodeDao(AppDatabase db) {
        // Returns the DAO of the single voice-note database; it is unscoped like the other DAO
        // providers.
        return db.getVoiceNodeDao();
    }
}
