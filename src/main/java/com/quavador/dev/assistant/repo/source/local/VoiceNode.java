package com.quavador.dev.assistant.repo.source.local;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A voice note: the recognized text (title), the recorded WAV file and its length in ms.
 */
@Entity(tableName = "voice_node")
public class VoiceNode {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String objectId;

    private String title;

    private long createTime;

    private long updateTime;

    private long voiceDuration;

    private String voicePath;

    private String nodePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }
}
