/*
 * Static holder for the client id, one shared OkHttpClient and a lazily built RtEngine; init must
 * run before getRtEngine, which otherwise throws.
 */
package com.quavador.aiwear.lsr;

import android.text.TextUtils;

import okhttp3.OkHttpClient;

public final class LsrClient {
    public static OkHttpClient httpClient;
    public static volatile RtEngine rtEngine;
    public static String clientId;
    public static boolean DEBUG = false;
    public static boolean debugEnabled;

    public static String getClientId() {
        return clientId;
    }

    public static RtEngine getRtEngine() {
        if (TextUtils.isEmpty(clientId)) {
            throw new RuntimeException("need init, set client id");
        }
        // Double-checked locking on the volatile field builds the engine once; a later init
        // changes clientId but not an engine already built.
        if (rtEngine == null) {
            synchronized (LsrClient.class) {
                if (rtEngine == null) {
                    rtEngine = new RtEngine(clientId, httpClient);
                }
            }
        }

        return rtEngine;
    }

    public static void init(String clientId) {
        // DEBUG is copied only here, so changing it after init leaves isDebug unchanged.
        debugEnabled = DEBUG;
        LsrClient.clientId = clientId;
        httpClient = new OkHttpClient.Builder().build();
    }

    public static boolean isDebug() {
        return debugEnabled;
    }
}
