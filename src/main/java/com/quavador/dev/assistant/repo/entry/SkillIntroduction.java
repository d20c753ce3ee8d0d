package com.quavador.dev.assistant.repo.entry;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of assets/skill_introductions.json, read by Gson:
 * {"icon": "...", "title": "...", "subTitle": "...", "data": "..."}. data is the address that a
 * click opens.
 */
public class SkillIntroduction {

    @SerializedName("icon")
    private String icon;

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("data")
    private String data;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getData() {
        return data;
    }
}
