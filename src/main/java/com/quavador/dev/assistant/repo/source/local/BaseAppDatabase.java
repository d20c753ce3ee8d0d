/*
 * Declares the Room schema at version 10: three tables, one summary view over them, Converters for
 * dates and enums, and one DAO accessor per table.
 */
package com.quavador.dev.assistant.repo.source.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {WechatContact.class, WechatMessage.class, WechatMessageGroup.class},
        version = 10
        , views = WechatMessageSummary.class
)
@TypeConverters(Converters.class)
public abstract class BaseAppDatabase extends RoomDatabase {
    public abstract WechatMessageDao getWechatMessageDao();

    public abstract WechatMessageGroupDao getWechatMessageGroupDao();

    public abstract WechatContactDao getWechatContactDao();
}
