package com.quavador.dev.assistant.repo.source.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WechatMessageGroupDao {

    @Query("SELECT * FROM wechat_message_group")
    LiveData<List<WechatMessageGroup>> getAll();

    @Query("SELECT * FROM wechat_message_group")
    List<WechatMessageGroup> getAllSync();

    /**
     * The group that last received a message.
     */
    @Query("SELECT * FROM wechat_message_group ORDER BY update_time DESC LIMIT 1")
    WechatMessageGroup getLatestGroup();

    @Query("SELECT * FROM wechat_message_group WHERE contact_name = :contactName LIMIT 1")
    WechatMessageGroup getByContactName(String contactName);

    @Query("SELECT * FROM wechat_message_group WHERE normalized_name = :normalizedName")
    List<WechatMessageGroup> getByNormalizedName(String normalizedName);

    @Query("SELECT * FROM wechat_message_group WHERE uid = :uid")
    WechatMessageGroup getById(int uid);

    /**
     * The group of the oldest unread message whose contact is on the contact list with speak set.
     */
    @Query("SELECT * FROM wechat_message_group WHERE uid = (SELECT groupUid FROM WechatMessageSummary WHERE read = 0 AND speak = 1 ORDER BY createTime, uid LIMIT 1)")
    WechatMessageGroup getOldestHadUnreadMessageAutoSpeak();

    /**
     * The group of the oldest unread message.
     */
    @Query("SELECT * FROM wechat_message_group WHERE uid = (SELECT groupUid FROM WechatMessageSummary WHERE read = 0 ORDER BY createTime, uid LIMIT 1)")
    WechatMessageGroup getOldestHadUnreadMessage();

    /**
     * @return the new row id, the group's uid
     */
    @Insert
    long insert(WechatMessageGroup group);

    @Update
    void update(WechatMessageGroup group);
}
