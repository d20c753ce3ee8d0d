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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WechatMessageGroupDao_Impl implements WechatMessageGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWechatMessageGroup;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWechatMessageGroup;

  public WechatMessageGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWechatMessageGroup = new EntityInsertionAdapter<WechatMessageGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `wechat_message_group`(`uid`,`contact_name`,`normalized_name`,`update_time`,`group_type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WechatMessageGroup value) {
        stmt.bindLong(1, value.getUid());
        if (value.getContactName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactName());
        }
        if (value.getNormalizedName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNormalizedName());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getUpdateTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = __converters.toOriginal(value.getGroupType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfWechatMessageGroup = new EntityDeletionOrUpdateAdapter<WechatMessageGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `wechat_message_group` SET `uid` = ?,`contact_name` = ?,`normalized_name` = ?,`update_time` = ?,`group_type` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WechatMessageGroup value) {
        stmt.bindLong(1, value.getUid());
        if (value.getContactName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactName());
        }
        if (value.getNormalizedName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNormalizedName());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getUpdateTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = __converters.toOriginal(value.getGroupType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        stmt.bindLong(6, value.getUid());
      }
    };
  }

  @Override
  public long insert(final WechatMessageGroup group) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWechatMessageGroup.insertAndReturnId(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WechatMessageGroup group) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWechatMessageGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<WechatMessageGroup>> getAll() {
    final String _sql = "SELECT * FROM wechat_message_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"wechat_message_group"}, false, new Callable<List<WechatMessageGroup>>() {
      @Override
      public List<WechatMessageGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_name");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final List<WechatMessageGroup> _result = new ArrayList<WechatMessageGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WechatMessageGroup _item;
            _item = new WechatMessageGroup();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            _item.setContactName(_tmpContactName);
            final String _tmpNormalizedName;
            _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
            _item.setNormalizedName(_tmpNormalizedName);
            final Date _tmpUpdateTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            _tmpUpdateTime = __converters.fromTimestamp(_tmp);
            _item.setUpdateTime(_tmpUpdateTime);
            final GroupType _tmpGroupType;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGroupType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfGroupType);
            }
            _tmpGroupType = __converters.groupTypeFromOriginal(_tmp_1);
            _item.setGroupType(_tmpGroupType);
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
  public List<WechatMessageGroup> getAllSync() {
    final String _sql = "SELECT * FROM wechat_message_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_name");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final List<WechatMessageGroup> _result = new ArrayList<WechatMessageGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WechatMessageGroup _item;
        _item = new WechatMessageGroup();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _item.setContactName(_tmpContactName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _item.setNormalizedName(_tmpNormalizedName);
        final Date _tmpUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp);
        _item.setUpdateTime(_tmpUpdateTime);
        final GroupType _tmpGroupType;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGroupType);
        }
        _tmpGroupType = __converters.groupTypeFromOriginal(_tmp_1);
        _item.setGroupType(_tmpGroupType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WechatMessageGroup getLatestGroup() {
    final String _sql = "SELECT * FROM wechat_message_group ORDER BY update_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_name");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final WechatMessageGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new WechatMessageGroup();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _result.setContactName(_tmpContactName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _result.setNormalizedName(_tmpNormalizedName);
        final Date _tmpUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp);
        _result.setUpdateTime(_tmpUpdateTime);
        final GroupType _tmpGroupType;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGroupType);
        }
        _tmpGroupType = __converters.groupTypeFromOriginal(_tmp_1);
        _result.setGroupType(_tmpGroupType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WechatMessageGroup getByContactName(final String contactName) {
    final String _sql = "SELECT * FROM wechat_message_group WHERE contact_name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactName);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_name");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final WechatMessageGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new WechatMessageGroup();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _result.setContactName(_tmpContactName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _result.setNormalizedName(_tmpNormalizedName);
        final Date _tmpUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp);
        _result.setUpdateTime(_tmpUpdateTime);
        final GroupType _tmpGroupType;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGroupType);
        }
        _tmpGroupType = __converters.groupTypeFromOriginal(_tmp_1);
        _result.setGroupType(_tmpGroupType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WechatMessageGroup> getByNormalizedName(final String normalizedName) {
    final String _sql = "SELECT * FROM wechat_message_group WHERE normalized_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (normalizedName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, normalizedName);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_name");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final List<WechatMessageGroup> _result = new ArrayList<WechatMessageGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WechatMessageGroup _item;
        _item = new WechatMessageGroup();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _item.setContactName(_tmpContactName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _item.setNormalizedName(_tmpNormalizedName);
        final Date _tmpUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp);
        _item.setUpdateTime(_tmpUpdateTime);
        final GroupType _tmpGroupType;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGroupType);
        }
        _tmpGroupType = __converters.groupTypeFromOriginal(_tmp_1);
        _item.setGroupType(_tmpGroupType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WechatMessageGroup getById(final int uid) {
    final String _sql = "SELECT * FROM wechat_message_group WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_name");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final WechatMessageGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new WechatMessageGroup();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _result.setContactName(_tmpContactName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _result.setNormalizedName(_tmpNormalizedName);
        final Date _tmpUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp);
        _result.setUpdateTime(_tmpUpdateTime);
        final GroupType _tmpGroupType;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGroupType);
        }
        _tmpGroupType = __converters.groupTypeFromOriginal(_tmp_1);
        _result.setGroupType(_tmpGroupType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WechatMessageGroup getOldestHadUnreadMessageAutoSpeak() {
    final String _sql = "SELECT * FROM wechat_message_group WHERE uid = (SELECT groupUid FROM WechatMessageSummary WHERE read = 0 AND speak = 1 ORDER BY createTime, uid LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_name");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final WechatMessageGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new WechatMessageGroup();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _result.setContactName(_tmpContactName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _result.setNormalizedName(_tmpNormalizedName);
        final Date _tmpUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp);
        _result.setUpdateTime(_tmpUpdateTime);
        final GroupType _tmpGroupType;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGroupType);
        }
        _tmpGroupType = __converters.groupTypeFromOriginal(_tmp_1);
        _result.setGroupType(_tmpGroupType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WechatMessageGroup getOldestHadUnreadMessage() {
    final String _sql = "SELECT * FROM wechat_message_group WHERE uid = (SELECT groupUid FROM WechatMessageSummary WHERE read = 0 ORDER BY createTime, uid LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_name");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final WechatMessageGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new WechatMessageGroup();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _result.setContactName(_tmpContactName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _result.setNormalizedName(_tmpNormalizedName);
        final Date _tmpUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp);
        _result.setUpdateTime(_tmpUpdateTime);
        final GroupType _tmpGroupType;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGroupType);
        }
        _tmpGroupType = __converters.groupTypeFromOriginal(_tmp_1);
        _result.setGroupType(_tmpGroupType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
