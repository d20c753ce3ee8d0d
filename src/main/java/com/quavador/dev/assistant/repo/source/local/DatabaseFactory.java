/*
 * Builds the Room database stored in the file app-database. It registers upgrade steps from
 * version 4 through 10, allows queries on the main thread, and adds an open callback that empties
 * the message and message-group tables every time the database opens. Room chains the steps, so a
 * version 7 file runs 7 to 8, 8 to 9 and 9 to 10 in turn before BaseAppDatabase_Impl validates the
 * result. A file older than version 4 has no registered path, and Room then throws when opening
 * it.
 */
package com.quavador.dev.assistant.repo.source.local;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseFactory {

    /**
     * Uses the application context so the database does not hold on to a shorter-lived context.
     * Each call builds a separate database object over the same file.
     */
    public static BaseAppDatabase create(Context context) {
        return Room
                .databaseBuilder(
                        context.getApplicationContext(),
                        BaseAppDatabase.class,
                        "app-database")
                .addMigrations(new Migration4_5(),
                        new Migration5_6(), new Migration6_7(),
                        new Migration7_8(),
                        new Migration8_9(),
                        new Migration9_10())
                .allowMainThreadQueries()
                .addCallback(new RoomDatabase.Callback() {
                    // Runs after Room has finished opening, so every open, including the first
                    // after an upgrade, starts with no messages or groups while contacts are kept.
                    // A null where clause deletes all rows.
                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                        db.delete("wechat_message", null, null);
                        db.delete("wechat_message_group", null, null);
                    }
                })
                .build();
    }


    /**
     * Adds two tables that Migration9_10 later drops again.
     */
    private static class Migration4_5 extends Migration {
        Migration4_5() {
            super(4, 5);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // IF NOT EXISTS lets the step pass when the table is already there.
            database.execSQL("CREATE TABLE IF NOT EXISTS `wechat_friend` (`wechat_id` TEXT NOT NULL, `name` TEXT, `name_pinyin` TEXT, `name_py` TEXT, `avatar` TEXT, PRIMARY KEY(`wechat_id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `wechat_friend_vocab_upload_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` INTEGER NOT NULL, `time` INTEGER, `success` INTEGER NOT NULL)");
        }

    }

    private static class Migration5_6 extends Migration {
        Migration5_6() {
            super(5, 6);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE 'wechat_profile'");
            // Creates tables that later steps drop: wechat_group_list_type in 7 to 8 and
            // wechat_msg in 9 to 10.
            database.execSQL("CREATE TABLE IF NOT EXISTS `wechat_group_list_type` (`from_name` TEXT NOT NULL, `list_type` INTEGER NOT NULL, PRIMARY KEY(`from_name`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `wechat_msg` (`msg_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group` TEXT, `sender_name` TEXT, `content` TEXT, `post_time` INTEGER NOT NULL, `msg_type` INTEGER NOT NULL, `content_type` INTEGER NOT NULL, `list_type` INTEGER NOT NULL, `is_read` INTEGER NOT NULL)");
        }

    }

    private static class Migration6_7 extends Migration {
        Migration6_7() {
            super(6, 7);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite needs a default to add a NOT NULL column to a table that has rows, so
            // existing friends get list_type 0.
            database.execSQL("ALTER TABLE 'wechat_friend' ADD COLUMN 'list_type' INTEGER NOT NULL DEFAULT(0)");
        }

    }

    private static class Migration7_8 extends Migration {
        Migration7_8() {
            super(7, 8);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("DROP TABLE 'wechat_group_list_type'");
        }

    }

    private static class Migration8_9 extends Migration {
        Migration8_9() {
            super(8, 9);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Created here only to be dropped by Migration9_10.
            database.execSQL("CREATE TABLE IF NOT EXISTS `voice_node` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `objectId` TEXT, `title` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `voiceDuration` INTEGER NOT NULL, `voicePath` TEXT, `nodePath` TEXT)");
        }

    }

    private static class Migration9_10 extends Migration {
        Migration9_10() {
            super(9, 10);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // The three tables and the view use the same SQL as createAllTables, because
            // validateMigration compares the upgraded file against those definitions and rejects
            // any difference.
            database.execSQL("CREATE TABLE IF NOT EXISTS `wechat_contact` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `name_normalized` TEXT, `create_time` INTEGER, `update_time` INTEGER, `speak` INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `wechat_message` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `sender` TEXT, `content` TEXT, `time` INTEGER NOT NULL, `message_type` INTEGER, `read` INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `wechat_message_group` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_name` TEXT, `normalized_name` TEXT, `update_time` INTEGER, `group_type` INTEGER)");
            database.execSQL("CREATE VIEW `WechatMessageSummary` AS SELECT wechat_message.uid AS uid, wechat_message.group_id AS groupUid, wechat_message_group.contact_name AS contactName, wechat_message.read AS read, wechat_message.time AS createTime,wechat_contact.speak AS speak,wechat_contact.uid AS contactUid FROM wechat_message_group INNER JOIN wechat_message ON wechat_message.group_id = wechat_message_group.uid LEFT OUTER JOIN wechat_contact ON wechat_contact.name = wechat_message_group.contact_name");
            // Validation looks only at the declared tables and the view. These drops remove tables
            // that are no longer declared.
            database.execSQL("DROP TABLE 'User'");
            database.execSQL("drop TABLE 'wechat_msg'");
            database.execSQL("DROP TABLE 'voice_node'");
            database.execSQL("DROP TABLE 'wechat_friend'");
            database.execSQL("DROP TABLE 'wechat_friend_vocab_upload_history'");
        }

    }

}
