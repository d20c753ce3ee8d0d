package com.quavador.dev.assistant.repo.source.local;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One received WeChat message, kept in the group (wechat_message_group.uid) it arrived in until
 * it is read aloud or its notification is removed.
 */
@Entity(tableName = "wechat_message")
public class WechatMessage {

    @PrimaryKey(autoGenerate = true)
    private int uid;

    @ColumnInfo(name = "group_id")
    private int groupId;

    @ColumnInfo(name = "sender")
    private String sender;

    @ColumnInfo(name = "content")
    private String content;

    @ColumnInfo(name = "time")
    private long time;

    @ColumnInfo(name = "message_type")
    private MessageType messageType;

    @ColumnInfo(name = "read")
    private boolean read;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
