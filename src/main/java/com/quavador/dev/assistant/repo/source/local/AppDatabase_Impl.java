package com.quavador.dev.assistant.repo.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.IllegalStateException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile VoiceNodeDao _voiceNodeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_node` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `objectId` TEXT, `title` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `voiceDuration` INTEGER NOT NULL, `voicePath` TEXT, `nodePath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dbc974e31d6a03770001d98d579e3dbb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `voice_node`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVoiceNode = new HashMap<String, TableInfo.Column>(8);
        _columnsVoiceNode.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVoiceNode.put("objectId", new TableInfo.Column("objectId", "TEXT", false, 0));
        _columnsVoiceNode.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsVoiceNode.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsVoiceNode.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsVoiceNode.put("voiceDuration", new TableInfo.Column("voiceDuration", "INTEGER", true, 0));
        _columnsVoiceNode.put("voicePath", new TableInfo.Column("voicePath", "TEXT", false, 0));
        _columnsVoiceNode.put("nodePath", new TableInfo.Column("nodePath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceNode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceNode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceNode = new TableInfo("voice_node", _columnsVoiceNode, _foreignKeysVoiceNode, _indicesVoiceNode);
        final TableInfo _existingVoiceNode = TableInfo.read(_db, "voice_node");
        if (! _infoVoiceNode.equals(_existingVoiceNode)) {
          throw new IllegalStateException("Migration didn't properly handle voice_node(com.quavador.dev.assistant.repo.source.local.VoiceNode).\n"
                  + " Expected:\n" + _infoVoiceNode + "\n"
                  + " Found:\n" + _existingVoiceNode);
        }
      }
    }, "dbc974e31d6a03770001d98d579e3dbb", "b3f1bdf2025548102f36e04ed800e46a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "voice_node");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `voice_node`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VoiceNodeDao getVoiceNodeDao() {
    if (_voiceNodeDao != null) {
      return _voiceNodeDao;
    } else {
      synchronized(this) {
        if(_voiceNodeDao == null) {
          _voiceNodeDao = new VoiceNodeDao_Impl(this);
        }
        return _voiceNodeDao;
      }
    }
  }
}
