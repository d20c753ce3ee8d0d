package com.quavador.dev.assistant.service.accessibility.model;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the resource server's api/simulated-click/support.json: an app that click scripts
 * exist for, and where its scripts are.
 * <pre>
 * [{"package_name": "com.tencent.mm", "app_name": "微信", "resource_url": "api/simulated-click/wechat.json"}]
 * </pre>
 * resource_url is read relative to the resource server (or absolute).
 */
public class SupportedApp {
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("resource_url")
    private String resourceUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
