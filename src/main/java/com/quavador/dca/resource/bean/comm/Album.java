/*
 * Serializable bean describing an album: id, title, language, tags, author, artist, source,
 * release time, three cover image URLs, track count, type and intro, each reached through a plain
 * getter and setter with no checks. String fields stay null and trackCount stays 0 until set, and
 * every field is carried by Java serialization.
 */
package com.quavador.dca.resource.bean.comm;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives one from the class structure, so adding
 * or removing fields changes it and older serialized albums no longer read back.
 */
public class Album implements Serializable{
    private String id;
    private String title; //专辑名
    private String languageName; //语言
    /**
     * Tags are held as one string; nothing here splits or joins them.
     */
    private String tags; //专辑标签
    private String author; //专辑作者
    private String source;
    /**
     * As a serialized field, a non-null value must be of a serializable type or writing the album
     * fails.
     */
    private ResCommType resCommType;
    private String coverUrlLarge; //专辑图片
    private String coverUrlMiddle; //专辑图片
    private String coverUrlSmall; //专辑图片
    /**
     * Kept as text with no parsing, so its format is whatever the setter was given.
     */
    private String releaseTime; //专辑发布时间
    /**
     * Primitive, so an album whose count was never set reads 0 rather than null.
     */
    private int trackCount; //专辑歌曲总数
    private String artist; //专辑歌手
    private String type;
    private String intro;

    public String getArtist() {
        return artist;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }
    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }
    public String getId() {
        return id;
    }
    public String getIntro() {
        return intro;
    }
    public String getLanguageName() {
        return languageName;
    }
    public String getReleaseTime() {
        return releaseTime;
    }

    public ResCommType getResCommType() {
        return resCommType;
    }

    public String getSource() {
        return source;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public String getType() {
        return type;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public void setCoverUrlSmall(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setResCommType(ResCommType resCommType) {
        this.resCommType = resCommType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
