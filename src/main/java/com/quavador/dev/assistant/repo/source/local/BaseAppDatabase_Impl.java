/*
 * Implements the Room database declared in BaseAppDatabase. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates the three tables and the summary view on a fresh file,
 * checks the live schema after migrations, and forwards create and open events to the callbacks
 * added at build time. createInvalidationTracker tells Room which tables feed the view, so
 * observers of the view hear about changes to any of them. clearAllTables empties every table in
 * one transaction. Each DAO getter builds its DAO once and returns that same object on later
 * calls.
 */
package com.quavador.dev.assistant.repo.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseAppDatabase_Impl extends BaseAppDatabase {
  // Volatile, so a DAO assigned inside the lock in a getter is visible to threads that read the
  // field without taking the lock.
  private volatile WechatMessageDao _wechatMessageDao;

  private volatile WechatMessageGroupDao _wechatMessageGroupDao;

  private volatile WechatContactDao _wechatContactDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 10 passed to Delegate must equal the @Database version. RoomOpenHelper compares
    // the hash stored in room_master_table with the two hash strings passed below when it opens an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a new file. These column definitions must match those built in
        // validateMigration and the SQL in Migration9_10, since an upgraded file is checked
        // against the same expectations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wechat_contact` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `name_normalized` TEXT, `create_time` INTEGER, `update_time` INTEGER, `speak` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wechat_message` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `sender` TEXT, `content` TEXT, `time` INTEGER NOT NULL, `message_type` INTEGER, `read` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wechat_message_group` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_name` TEXT, `normalized_name` TEXT, `update_time` INTEGER, `group_type` INTEGER)");
        // The INNER JOIN drops groups with no messages, and the LEFT OUTER JOIN keeps messages
        // whose group name has no contact row. For example, group uid 3 named A with two messages
        // and no contact named A yields two rows with groupUid 3, and speak and contactUid null.
        _db.execSQL("CREATE VIEW `WechatMessageSummary` AS SELECT wechat_message.uid AS uid, wechat_message.group_id AS groupUid, wechat_message_group.contact_name AS contactName, wechat_message.read AS read, wechat_message.time AS createTime,wechat_contact.speak AS speak,wechat_contact.uid AS contactUid FROM wechat_message_group INNER JOIN wechat_message ON wechat_message.group_id = wechat_message_group.uid LEFT OUTER JOIN wechat_contact ON wechat_contact.name = wechat_message_group.contact_name");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema's identity hash so that later opens can tell whether the file matches
        // this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d42afa68b87699d71927cb594d1c6dc')");
      }

      // Removes the three tables and the view but leaves room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `wechat_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `wechat_message`");
        _db.execSQL("DROP TABLE IF EXISTS `wechat_message_group`");
        _db.execSQL("DROP VIEW IF EXISTS `WechatMessageSummary`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder added none, so it is checked before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before the open callbacks
        // run. As a result, callbacks such as the row deletion in DatabaseFactory work on a fully
        // initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any Migration step and removes Room's full-text-search sync triggers,
        // although this schema declares no such tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // After migrations, each table is read back with TableInfo.read and compared with the
      // expected columns, foreign keys and indices. Any difference throws IllegalStateException
      // listing both and stops the open. A Column takes name, SQL type, whether it is NOT NULL,
      // and primary-key position, so uid is NOT NULL and first in the key, while name may be null
      // and is not a key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWechatContact = new HashMap<String, TableInfo.Column>(6);
        _columnsWechatContact.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsWechatContact.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWechatContact.put("name_normalized", new TableInfo.Column("name_normalized", "TEXT", false, 0));
        _columnsWechatContact.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0));
        _columnsWechatContact.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0));
        // speak must be NOT NULL in the live table, as in the CREATE statements, so a migration
        // that adds it as nullable fails this check.
        _columnsWechatContact.put("speak", new TableInfo.Column("speak", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWechatContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWechatContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWechatContact = new TableInfo("wechat_contact", _columnsWechatContact, _foreignKeysWechatContact, _indicesWechatContact);
        final TableInfo _existingWechatContact = TableInfo.read(_db, "wechat_contact");
        if (! _infoWechatContact.equals(_existingWechatContact)) {
          throw new IllegalStateException("Migration didn't properly handle wechat_contact(com.quavador.dev.assistant.repo.source.local.WechatContact).\n"
                  + " Expected:\n" + _infoWechatContact + "\n"
                  + " Found:\n" + _existingWechatContact);
        }
        final HashMap<String, TableInfo.Column> _columnsWechatMessage = new HashMap<String, TableInfo.Column>(7);
        _columnsWechatMessage.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsWechatMessage.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0));
        _columnsWechatMessage.put("sender", new TableInfo.Column("sender", "TEXT", false, 0));
        _columnsWechatMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsWechatMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsWechatMessage.put("message_type", new TableInfo.Column("message_type", "INTEGER", false, 0));
        _columnsWechatMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWechatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWechatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWechatMessage = new TableInfo("wechat_message", _columnsWechatMessage, _foreignKeysWechatMessage, _indicesWechatMessage);
        final TableInfo _existingWechatMessage = TableInfo.read(_db, "wechat_message");
        if (! _infoWechatMessage.equals(_existingWechatMessage)) {
          throw new IllegalStateException("Migration didn't properly handle wechat_message(com.quavador.dev.assistant.repo.source.local.WechatMessage).\n"
                  + " Expected:\n" + _infoWechatMessage + "\n"
                  + " Found:\n" + _existingWechatMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsWechatMessageGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsWechatMessageGroup.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsWechatMessageGroup.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0));
        _columnsWechatMessageGroup.put("normalized_name", new TableInfo.Column("normalized_name", "TEXT", false, 0));
        _columnsWechatMessageGroup.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0));
        _columnsWechatMessageGroup.put("group_type", new TableInfo.Column("group_type", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWechatMessageGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWechatMessageGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWechatMessageGroup = new TableInfo("wechat_message_group", _columnsWechatMessageGroup, _foreignKeysWechatMessageGroup, _indicesWechatMessageGroup);
        final TableInfo _existingWechatMessageGroup = TableInfo.read(_db, "wechat_message_group");
        if (! _infoWechatMessageGroup.equals(_existingWechatMessageGroup)) {
          throw new IllegalStateException("Migration didn't properly handle wechat_message_group(com.quavador.dev.assistant.repo.source.local.WechatMessageGroup).\n"
                  + " Expected:\n" + _infoWechatMessageGroup + "\n"
                  + " Found:\n" + _existingWechatMessageGroup);
        }
        // A view is compared by name and by its stored SQL text. The CREATE VIEW strings here, in
        // createAllTables and in Migration9_10 must therefore stay character-for-character
        // identical.
        final ViewInfo _infoWechatMessageSummary = new ViewInfo("WechatMessageSummary", "CREATE VIEW `WechatMessageSummary` AS SELECT wechat_message.uid AS uid, wechat_message.group_id AS groupUid, wechat_message_group.contact_name AS contactName, wechat_message.read AS read, wechat_message.time AS createTime,wechat_contact.speak AS speak,wechat_contact.uid AS contactUid FROM wechat_message_group INNER JOIN wechat_message ON wechat_message.group_id = wechat_message_group.uid LEFT OUTER JOIN wechat_contact ON wechat_contact.name = wechat_message_group.contact_name");
        final ViewInfo _existingWechatMessageSummary = ViewInfo.read(_db, "WechatMessageSummary");
        if (! _infoWechatMessageSummary.equals(_existingWechatMessageSummary)) {
          throw new IllegalStateException("Migration didn't properly handle WechatMessageSummary(com.quavador.dev.assistant.repo.source.local.WechatMessageSummary).\n"
                  + " Expected:\n" + _infoWechatMessageSummary + "\n"
                  + " Found:\n" + _existingWechatMessageSummary);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8d42afa68b87699d71927cb594d1c6dc", "3a8849f473f0dad25b69b884955ef6e8");
    // The file name comes from the builder's configuration, and the configured factory builds the
    // helper that owns the connection.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables are needed, as no table here is full-text-searched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    HashSet<String> _tables0 = new HashSet<String>(3);
    _tables0.add("wechat_message_group");
    _tables0.add("wechat_message");
    _tables0.add("wechat_contact");
    // The view key is lowercase because the tracker matches view names without regard to case. A
    // write to any of the three tables marks the view as changed.
    _viewTables.put("wechatmessagesummary", _tables0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wechat_contact","wechat_message","wechat_message_group");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when building, which
    // DatabaseFactory does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables end up empty or, on failure,
      // none is touched.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `wechat_contact`");
      _db.execSQL("DELETE FROM `wechat_message`");
      _db.execSQL("DELETE FROM `wechat_message_group`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in finally so it runs even after a failed delete. The WAL checkpoint moves
      // pending pages into the main file, and VACUUM runs only outside a transaction because
      // SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WechatContactDao getWechatContactDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two threads from both creating one.
    if (_wechatContactDao != null) {
      return _wechatContactDao;
    } else {
      synchronized(this) {
        if(_wechatContactDao == null) {
          _wechatContactDao = new WechatContactDao_Impl(this);
        }
        return _wechatContactDao;
      }
    }
  }

  @Override
  public WechatMessageDao getWechatMessageDao() {
    // Same once-only creation as getWechatContactDao, sharing this instance's lock.
    if (_wechatMessageDao != null) {
      return _wechatMessageDao;
    } else {
      synchronized(this) {
        if(_wechatMessageDao == null) {
          _wechatMessageDao = new WechatMessageDao_Impl(this);
        }
        return _wechatMessageDao;
      }
    }
  }

  @Override
  public WechatMessageGroupDao getWechatMessageGroupDao() {
    // Same pattern again. All three getters lock on this, so their creation steps never run at the
    // same time.
    if (_wechatMessageGroupDao != null) {
      return _wechatMessageGroupDao;
    } else {
      synchronized(this) {
        if(_wechatMessageGroupDao == null) {
          _wechatMessageGroupDao = new WechatMessageGroupDao_Impl(this);
        }
        return _wechatMessageGroupDao;
      }
    }
  }
}
