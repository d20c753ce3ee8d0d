package com.quavador.dev.assistant.service.upgrade;

import com.google.gson.annotations.SerializedName;

/**
 * App version entry read by Gson from api/xiaoting/{channel}-version.json of the resource server:
 * {"buildCode": 213, "apkName": "...", "url": "..."}.
 */
public class VersionInformation {

    /**
     * Version code of the offered apk, compared with the installed build.
     */
    @SerializedName("buildCode")
    private long buildCode;

    @SerializedName("apkName")
    private String apkName;

    @SerializedName("url")
    private String url;

    public long getBuildCode() {
        return buildCode;
    }

    public String getApkName() {
        return apkName;
    }

    public String getUrl() {
        return url;
    }
}
