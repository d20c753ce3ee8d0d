package com.quavador.dev.assistant.repo.source.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WechatContactDao {

    @Query("SELECT * FROM wechat_contact ORDER BY create_time DESC")
    LiveData<List<WechatContact>> getAll();

    @Query("SELECT * FROM wechat_contact ORDER BY create_time DESC")
    List<WechatContact> getAllSync();

    @Query("SELECT * FROM wechat_contact WHERE name = :name LIMIT 1")
    WechatContact getByName(String name);

    @Query("SELECT * FROM wechat_contact WHERE name_normalized = :normalizedName LIMIT 1")
    WechatContact getByNormalizedName(String normalizedName);

    @Query("SELECT * FROM wechat_contact WHERE uid = :uid")
    WechatContact getById(int uid);

    @Insert
    void insert(WechatContact contact);

    @Update
    void update(WechatContact contact);

    @Delete
    void delete(WechatContact contact);
}
