package com.quavador.dev.assistant.repo.source.local;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A chat that messages arrived from: a person (contact name = sender) or a group chat (contact
 * name = the group's title).
 */
@Entity(tableName = "wechat_message_group")
public class WechatMessageGroup {

    @PrimaryKey(autoGenerate = true)
    private int uid;

    @ColumnInfo(name = "contact_name")
    private String contactName;

    @ColumnInfo(name = "normalized_name")
    private String normalizedName;

    @ColumnInfo(name = "update_time")
    private Date updateTime;

    @ColumnInfo(name = "group_type")
    private GroupType groupType;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getNormalizedName() {
        return normalizedName;
    }

    public void setNormalizedName(String normalizedName) {
        this.normalizedName = normalizedName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }
}
