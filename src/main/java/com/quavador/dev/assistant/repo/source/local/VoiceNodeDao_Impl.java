package com.quavador.dev.assistant.repo.source.local;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceNodeDao_Impl implements VoiceNodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVoiceNode;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVoiceNode;

  public VoiceNodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceNode = new EntityInsertionAdapter<VoiceNode>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `voice_node`(`id`,`objectId`,`title`,`createTime`,`updateTime`,`voiceDuration`,`voicePath`,`nodePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceNode value) {
        stmt.bindLong(1, value.getId());
        if (value.getObjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getObjectId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindLong(5, value.getUpdateTime());
        stmt.bindLong(6, value.getVoiceDuration());
        if (value.getVoicePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVoicePath());
        }
        if (value.getNodePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNodePath());
        }
      }
    };
    this.__deletionAdapterOfVoiceNode = new EntityDeletionOrUpdateAdapter<VoiceNode>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `voice_node` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceNode value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void createOrUpdate(final VoiceNode node) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoiceNode.insert(node);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VoiceNode node) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfVoiceNode.handle(node);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<VoiceNode>> queryAllOrderByCreateTime() {
    final String _sql = "SELECT * FROM voice_node ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"voice_node"}, false, new Callable<List<VoiceNode>>() {
      @Override
      public List<VoiceNode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfVoiceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDuration");
          final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
          final int _cursorIndexOfNodePath = CursorUtil.getColumnIndexOrThrow(_cursor, "nodePath");
          final List<VoiceNode> _result = new ArrayList<VoiceNode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VoiceNode _item;
            _item = new VoiceNode();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpObjectId;
            _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            _item.setObjectId(_tmpObjectId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final long _tmpVoiceDuration;
            _tmpVoiceDuration = _cursor.getLong(_cursorIndexOfVoiceDuration);
            _item.setVoiceDuration(_tmpVoiceDuration);
            final String _tmpVoicePath;
            _tmpVoicePath = _cursor.getString(_cursorIndexOfVoicePath);
            _item.setVoicePath(_tmpVoicePath);
            final String _tmpNodePath;
            _tmpNodePath = _cursor.getString(_cursorIndexOfNodePath);
            _item.setNodePath(_tmpNodePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<VoiceNode> queryWhereId(final int id) {
    final String _sql = "SELECT * FROM voice_node WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"voice_node"}, false, new Callable<VoiceNode>() {
      @Override
      public VoiceNode call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfVoiceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDuration");
          final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
          final int _cursorIndexOfNodePath = CursorUtil.getColumnIndexOrThrow(_cursor, "nodePath");
          final VoiceNode _result;
          if(_cursor.moveToFirst()) {
            _result = new VoiceNode();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpObjectId;
            _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            _result.setObjectId(_tmpObjectId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result.setUpdateTime(_tmpUpdateTime);
            final long _tmpVoiceDuration;
            _tmpVoiceDuration = _cursor.getLong(_cursorIndexOfVoiceDuration);
            _result.setVoiceDuration(_tmpVoiceDuration);
            final String _tmpVoicePath;
            _tmpVoicePath = _cursor.getString(_cursorIndexOfVoicePath);
            _result.setVoicePath(_tmpVoicePath);
            final String _tmpNodePath;
            _tmpNodePath = _cursor.getString(_cursorIndexOfNodePath);
            _result.setNodePath(_tmpNodePath);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
