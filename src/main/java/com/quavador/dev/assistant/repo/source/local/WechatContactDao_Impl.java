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
public final class WechatContactDao_Impl implements WechatContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWechatContact;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWechatContact;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWechatContact;

  public WechatContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWechatContact = new EntityInsertionAdapter<WechatContact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `wechat_contact`(`uid`,`name`,`name_normalized`,`create_time`,`update_time`,`speak`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WechatContact value) {
        stmt.bindLong(1, value.getUid());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNormalizedName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNormalizedName());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getUpdateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isSpeak() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__deletionAdapterOfWechatContact = new EntityDeletionOrUpdateAdapter<WechatContact>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `wechat_contact` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WechatContact value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfWechatContact = new EntityDeletionOrUpdateAdapter<WechatContact>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `wechat_contact` SET `uid` = ?,`name` = ?,`name_normalized` = ?,`create_time` = ?,`update_time` = ?,`speak` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WechatContact value) {
        stmt.bindLong(1, value.getUid());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNormalizedName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNormalizedName());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getUpdateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isSpeak() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, value.getUid());
      }
    };
  }

  @Override
  public void insert(final WechatContact contact) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWechatContact.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WechatContact contact) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWechatContact.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WechatContact contact) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWechatContact.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<WechatContact>> getAll() {
    final String _sql = "SELECT * FROM wechat_contact ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"wechat_contact"}, false, new Callable<List<WechatContact>>() {
      @Override
      public List<WechatContact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_normalized");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "speak");
          final List<WechatContact> _result = new ArrayList<WechatContact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WechatContact _item;
            _item = new WechatContact();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpNormalizedName;
            _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
            _item.setNormalizedName(_tmpNormalizedName);
            final Date _tmpCreateTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _tmpCreateTime = __converters.fromTimestamp(_tmp);
            _item.setCreateTime(_tmpCreateTime);
            final Date _tmpUpdateTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            _tmpUpdateTime = __converters.fromTimestamp(_tmp_1);
            _item.setUpdateTime(_tmpUpdateTime);
            final boolean _tmpSpeak;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSpeak);
            _tmpSpeak = _tmp_2 != 0;
            _item.setSpeak(_tmpSpeak);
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
  public List<WechatContact> getAllSync() {
    final String _sql = "SELECT * FROM wechat_contact ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_normalized");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "speak");
      final List<WechatContact> _result = new ArrayList<WechatContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WechatContact _item;
        _item = new WechatContact();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _item.setNormalizedName(_tmpNormalizedName);
        final Date _tmpCreateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = __converters.fromTimestamp(_tmp);
        _item.setCreateTime(_tmpCreateTime);
        final Date _tmpUpdateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp_1);
        _item.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpSpeak;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSpeak);
        _tmpSpeak = _tmp_2 != 0;
        _item.setSpeak(_tmpSpeak);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WechatContact getByName(final String name) {
    final String _sql = "SELECT * FROM wechat_contact WHERE name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_normalized");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "speak");
      final WechatContact _result;
      if(_cursor.moveToFirst()) {
        _result = new WechatContact();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _result.setNormalizedName(_tmpNormalizedName);
        final Date _tmpCreateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = __converters.fromTimestamp(_tmp);
        _result.setCreateTime(_tmpCreateTime);
        final Date _tmpUpdateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp_1);
        _result.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpSpeak;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSpeak);
        _tmpSpeak = _tmp_2 != 0;
        _result.setSpeak(_tmpSpeak);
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
  public WechatContact getByNormalizedName(final String normalizedName) {
    final String _sql = "SELECT * FROM wechat_contact WHERE name_normalized = ? LIMIT 1";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_normalized");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "speak");
      final WechatContact _result;
      if(_cursor.moveToFirst()) {
        _result = new WechatContact();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _result.setNormalizedName(_tmpNormalizedName);
        final Date _tmpCreateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = __converters.fromTimestamp(_tmp);
        _result.setCreateTime(_tmpCreateTime);
        final Date _tmpUpdateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp_1);
        _result.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpSpeak;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSpeak);
        _tmpSpeak = _tmp_2 != 0;
        _result.setSpeak(_tmpSpeak);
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
  public WechatContact getById(final int uid) {
    final String _sql = "SELECT * FROM wechat_contact WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_normalized");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "speak");
      final WechatContact _result;
      if(_cursor.moveToFirst()) {
        _result = new WechatContact();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        _result.setNormalizedName(_tmpNormalizedName);
        final Date _tmpCreateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = __converters.fromTimestamp(_tmp);
        _result.setCreateTime(_tmpCreateTime);
        final Date _tmpUpdateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __converters.fromTimestamp(_tmp_1);
        _result.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpSpeak;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSpeak);
        _tmpSpeak = _tmp_2 != 0;
        _result.setSpeak(_tmpSpeak);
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
