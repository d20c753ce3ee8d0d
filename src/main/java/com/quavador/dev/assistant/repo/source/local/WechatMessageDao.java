package com.quavador.dev.assistant.repo.source.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WechatMessageDao {

    @Query("SELECT COUNT(*) FROM wechat_message WHERE read = 0")
    LiveData<Integer> getUnreadCount();

    @Query("SELECT COUNT(*) FROM wechat_message WHERE read = 0")
    int getUnreadCountSync();

    /**
     * The newest unread message, with its contact's uid and speak flag.
     */
    @Query("SELECT * FROM WechatMessageSummary WHERE read = 0 ORDER BY uid DESC LIMIT 1")
    LiveData<WechatMessageSummary> getLatestUnreadMessage();

    @Query("SELECT * FROM wechat_message WHERE group_id = :groupId AND read = 0 ORDER BY uid")
    List<WechatMessage> getUnreadMessageByGroup(int groupId);

    /**
     * The messages of a group from the given message on, oldest first.
     */
    @Query("SELECT * FROM wechat_message WHERE group_id = :groupId AND uid >= :messageId ORDER BY uid")
    List<WechatMessage> getMessagesByGroupBiggerMessageId(int groupId, int messageId);

    @Insert
    void insert(WechatMessage message);

    @Update
    void updateMessages(WechatMessage message);

    @Query("UPDATE wechat_message SET read = 1 WHERE group_id = :groupId")
    void readMessageByGroup(int groupId);

    @Query("UPDATE wechat_message SET read = 1")
    void readAllMessage();
}
