package com.quavador.dev.assistant.repo.entry;

import com.google.gson.annotations.SerializedName;

/**
 * Firmware version entry read by Gson from api/xiaoting/ota/{productId}-version.json of the
 * resource server: {"versionName": "...", "url": "...", "changeLog": "..."}.
 */
public class OtaVersion {

    @SerializedName("versionName")
    private String versionName;

    /**
     * Download address of the firmware file, fetched with AppApi.getFile.
     */
    @SerializedName("url")
    private String url;

    @SerializedName("changeLog")
    private String changeLog;

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getChangeLog() {
        return changeLog;
    }
}
