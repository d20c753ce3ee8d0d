package com.quavador.dui.dds.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The DDS SDK's own preferences: plain strings, and whether this app version starts for the
 * first time.
 */
public class PrefUtil {
    private static final String PREF_NAME = "dds_sdk";
    private static final String K_STARTED_VERSION = "started_version";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * True until setVersionFirstStarted(context, false) has been called under this app version.
     */
    public static boolean isVersionFirstStart(Context context) {
        return !versionOf(context).equals(prefs(context).getString(K_STARTED_VERSION, null));
    }

    public static void setVersionFirstStarted(Context context, boolean first) {
        prefs(context).edit().putString(K_STARTED_VERSION, first ? null : versionOf(context)).apply();
    }

    private static String versionOf(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "/" + info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
