/*
 * Static helpers for an OAuth-style flow: converting between query strings and Bundles, showing a
 * simple alert, and producing a random code verifier with its hashed challenge. genCodeVerifier
 * and genCodeChallenge both go through base64urlencode. The challenge is hashed from the verifier
 * string's UTF-8 bytes by sha256, so a caller creates a verifier first and passes that same string
 * to genCodeChallenge.
 */
package com.quavador.dui.oauth.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class CommonUtil {

    /**
     * 从url中解析出参数
     * @param url
     * @return bundles
     */
    public static Bundle decodeUrl(String url) {
        Bundle bundles = new Bundle();
        if (url != null) {
            // A pair is kept only if it has exactly one '=' and a non-empty key and value. For
            // example, "a=1&b=&c&d=x=y" yields only a→1. A repeated key keeps its last value, and
            // any leading text before the first '&' becomes part of the first key.
            String[] urls = url.split("&");

            for (String p : urls) {
                String[] p2 = p.split("=");
                if (p2 != null && p2.length == 2) {
                    String key = p2[0];
                    String value = p2[1];
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        bundles.putString(URLDecoder.decode(key), URLDecoder.decode(value));
                    }
                }
            }
        }
        return bundles;
    }

    public static String encodeUrl(Bundle bundle) {
        // Null or empty input gives null, but the result is an empty string when every value is
        // null or not a String, because those entries are skipped.
        if (bundle == null || bundle.isEmpty()) {
            return null;
        }
        boolean first = true;
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value == null) {
                continue;
            }
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(key));
            sb.append("=");
            sb.append(URLEncoder.encode(value));
        }
        return sb.toString();
    }

    /**
     * 弹出提示对话框
     */
    public static void showAlert(Context context, String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        AlertDialog dlg = alert.create();
        dlg.setTitle(title);
        dlg.setMessage(msg);
        dlg.setCanceledOnTouchOutside(true);  // 点击对话框以外的地方也可以dismiss
        dlg.show();
    }


    /**
     * 打印生成的codeVerifier和对应的codeChallenge
     */
    private void test() {
        String codeVerifier = genCodeVerifier();
        Log.i("xxx", "codeVerifier:" + codeVerifier);
        Log.i("xxx", "codeVerifier len :" + codeVerifier.length());

        Log.i("xxx", "codeChallenge:" + genCodeChallenge(codeVerifier));
    }

    public static String genCodeChallenge(String verifier) {
        // The challenge is the URL-safe, unpadded Base64 of the SHA-256 digest of the verifier, so
        // the 32-byte digest becomes 43 characters.
        return base64urlencode(sha256(verifier));
    }

    /**
     * 由32个随机字节生成codeVerifier
     */
    public static String genCodeVerifier() {
        // Thirty-two random bytes encode to a 43-character verifier.
        byte[] bytes = new byte[32];
        Random random = new SecureRandom();
        for (int i = 0; i < bytes.length; i++) {
            // nextInt(256) gives 0–255, and the cast maps values above 127 to negative bytes
            // without losing bits.
            bytes[i] = (byte) random.nextInt(256);
        }

        return base64urlencode(bytes);
    }

    public static String base64urlencode(byte[] bytes) {
        String encoded = Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
        // Thirty-two bytes encode to 43 characters, one '=' pad and a trailing line break.
        // Splitting on '=' keeps the 43 characters, and '+' and '/' are then swapped for '-' and
        // '_' to give the URL-safe alphabet.
        return encoded.split("=")[0].replace("+", "-").replace("/", "_");
    }


    public static byte[] sha256(String verifier) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // Hashing UTF-8 bytes makes the digest match any other party that hashes the same
            // verifier text.
            digest.update(verifier.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return  digest.digest();
    }

}
