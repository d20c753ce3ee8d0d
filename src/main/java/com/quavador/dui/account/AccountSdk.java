/*
 * Static holder for the account module's settings: context, app id, channel name and secret, and
 * one shared HTTP client. initialize must run before getHttpClient is used, because the client is
 * built there and is null until then. setChannel and setEnv are independent of initialize and can
 * be called separately.
 */
package com.quavador.dui.account;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AccountSdk {
    private static String appId ;
    /**
     * Starts as an empty string, while the other fields stay null until they are set.
     */
    private static String channelName="";
    private static OkHttpClient httpClient ;
    private static String manufactureSecret;
    private static Context context;

    public static String getAppId() {
        return appId;
    }


    public static String getChannelName() {
        return channelName;
    }


    public static Context getContext() {
        return context;
    }


    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static String getManufactureSecret() {
        return manufactureSecret;
    }

    public static void initialize(Context context, String appId) {
        AccountSdk.context = context;
        AccountSdk.appId = appId ;
        // Uses a 5-second connect timeout and does not follow redirects, so a 3xx reply reaches
        // the caller as the response itself.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .followRedirects(false)
                .build();
    }

    public static void setChannel(String manufacture,String manufactureSecret) {
        Log.d("Account","setChannel manufacture : "+manufacture);
        AccountSdk.channelName = manufacture ;
        AccountSdk.manufactureSecret = manufactureSecret;
    }
    /**
     * Forwards the environment value to AccountConstants unchanged.
     */
    public static void setEnv(int env){
        AccountConstants.setEnv(env);
    }

}
