package com.quavador.dui.oauth;

import android.content.Context;

/**
 * Set-up of the OAuth client: the app context, the client id that requests go out under, and the
 * authorisation server (a setting; by default this machine).
 */
public class OAuthSdk {
    private static volatile Context context;
    private static volatile String clientId;
    private static volatile String scope;
    private static volatile String authServer = "http://127.0.0.1:50002";

    public static void initialize(Context ctx, String id, String sdkScope) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        clientId = id;
        scope = sdkScope;
    }

    public static Context getContext() {
        return context;
    }

    static String getClientId() {
        return clientId;
    }

    static String getScope() {
        return scope;
    }

    static String getAuthServer() {
        return authServer;
    }
}
