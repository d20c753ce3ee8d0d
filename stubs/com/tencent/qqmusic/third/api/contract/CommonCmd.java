/*
 * Replacement of the QQ Music open-API contract (com.tencent.qqmusic.third.api.contract, served by
 * no registry): only the members the app calls. The API service behind it is the QQ Music stand-in
 * (com.tencent.qqmusic.third.api.QQMusicApiService), which runs in this process, so the binders are
 * handed over locally.
 */
package com.tencent.qqmusic.third.api.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Commands that open the QQ Music app itself: start its process, verify the caller, log in. The
 * results come back to the callback URL given here.
 */
public class CommonCmd {

    private static final String QQ_MUSIC_PACKAGE = "com.tencent.qqmusic";

    public static void startQQMusicProcess(Context context, String callerPackage) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(QQ_MUSIC_PACKAGE);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(QQ_MUSIC_PACKAGE);
        }
        intent.putExtra("callerPackage", callerPackage);
        start(context, intent);
    }

    public static void verifyCallerIdentity(Context context, String appId, String callerPackage,
                                            String encryptString, String callbackUrl) {
        Uri uri = new Uri.Builder().scheme("qqmusic").authority("third").appendPath("verify")
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("callerPackage", callerPackage)
                .appendQueryParameter("encryptString", encryptString)
                .appendQueryParameter("callbackUrl", callbackUrl)
                .build();
        start(context, new Intent(Intent.ACTION_VIEW, uri).setPackage(QQ_MUSIC_PACKAGE));
    }

    public static void loginQQMusic(Context context, String callbackUrl) {
        Uri uri = new Uri.Builder().scheme("qqmusic").authority("third").appendPath("login")
                .appendQueryParameter("callbackUrl", callbackUrl)
                .build();
        start(context, new Intent(Intent.ACTION_VIEW, uri).setPackage(QQ_MUSIC_PACKAGE));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
