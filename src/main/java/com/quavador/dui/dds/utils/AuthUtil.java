package com.quavador.dui.dds.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import ai.dui.sma.util.HexUtil;

/**
 * What the device authorisation sends about the app and the device.
 */
public class AuthUtil {

    /**
     * SHA-256 of the app's signing certificate, as hex; empty if it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getKeyHash(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) return "";
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            return HexUtil.toHex(digest).toUpperCase(Locale.ROOT);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * The device description as JSON text: id, name, platform, model and (when withHash) the
     * app's key hash.
     */
    public static String getDeviceData(Context context, String deviceId, String deviceName, boolean withHash) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", deviceId);
            json.put("deviceName", deviceName);
            json.put("platform", "android");
            json.put("model", Build.MODEL);
            json.put("packageName", context.getPackageName());
            if (withHash) {
                json.put("keyHash", getKeyHash(context));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String getBuildVariant(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? "debug" : "release";
    }
}
