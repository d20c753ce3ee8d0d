/*
 * While subscribed to the skill bus, reports device state to DDS as product contexts at the start
 * of each dialog and ties location tracking to the dialog's lifetime. start subscribes the
 * observer to the dialog start and end topics, and stop removes it. get builds one shared instance
 * on first use, which keeps the application context and the power and keyguard services for the
 * upload methods. Each upload method builds its own JSON object and sends it under its own context
 * name.
 */
package com.quavador.dev.assistant.dds;

import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.TopicObserver;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.service.accessibility.AccessCheckManager;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.quavador.dev.core.common.AppUtils;
import com.quavador.dev.speech.skill.navi.NaviHelper;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.agent.ContextIntent;

import org.json.JSONObject;

public class InfoUpload {

    private static final String TAG = "InfoUpload";
    /**
     * volatile, so the double-checked lazy init in get hands other threads a fully built instance.
     */
    private static volatile InfoUpload instance;

    private final Context app;
    private final PowerManager pm;
    private final KeyguardManager km;
    private final WechatManager wechatManager;

    /**
     * Only the first call's context is used; contexts passed to later calls are ignored.
     */
    public static InfoUpload get(Context context) {
        if (instance == null) {
            synchronized (InfoUpload.class) {
                if (instance == null) {
                    instance = new InfoUpload(context);
                }
            }
        }
        return instance;
    }

    private InfoUpload(Context context) {
        this.app = context.getApplicationContext();
        this.pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Built from the application object rather than from the context that was passed in.
        this.wechatManager = new WechatManager(SmaApplication.getApplication());
    }

    private static final String DIALOG_START = "sys.dialog.start";
    private static final String DIALOG_END = "sys.dialog.end";

    public void start() {
        SkillClient.get().subscribe(topicObserver, DIALOG_START, DIALOG_END);
    }

    public void stop() {
        SkillClient.get().unsubscribe(topicObserver);
    }

    private TopicObserver topicObserver = new TopicObserver() {
        @Override
        public void onReceived(String topic, String[] args) {
            // On dialog start, three product contexts are uploaded before location starts. On
            // dialog end, only location is stopped.
            if (TextUtils.equals(topic, DIALOG_START)) {
                uploadStatus();
                uploadInstalled();
                uploadPermission();
                //开启定位
                NaviHelper.getInstance().startLocation();
            } else if (TextUtils.equals(topic, DIALOG_END)) {
                //关闭定位
                NaviHelper.getInstance().stopLocation();
            }
        }
    };

    private void uploadStatus() {
        boolean interactive = pm.isInteractive();
        boolean locked = km.isKeyguardLocked();
        Log.d(TAG, "Device info, interactive: " + interactive + ", locked: " + locked);
        // The screen counts as open only when the device is interactive and the keyguard is not
        // locked, so a screen that is on but locked is sent as "close".
        boolean screenOpen = interactive && !locked;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("screen", screenOpen ? "open" : "close");
            ContextIntent contextIntent = new ContextIntent("status", jsonObject);
            // Exceptions, including DDS not being initialized, are caught and logged here, so one
            // failed upload does not block the other uploads or the location start.
            DDS.getInstance().getAgent().updateProductContext(contextIntent);
        } catch (Exception e) {
            Log.e(TAG, "Update device info failure: " + e.getMessage());
        }
    }

    private void uploadInstalled() {
        // True when the package is available on the device; the flag is sent as a boolean in the
        // "installed" context.
        boolean installed = AppUtils.isAppAvailable(app, "com.tencent.mm");
        Log.d(TAG, "qq installed: " + installed);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("wechat", installed);
            ContextIntent contextIntent = new ContextIntent("installed", jsonObject);
            DDS.getInstance().getAgent().updateProductContext(contextIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadPermission() {
        boolean checkAccessibilityEnabled
                = AccessCheckManager.getInstance(app).checkAccessibilityEnabled();
        Log.d(TAG, "accessibility: " + checkAccessibilityEnabled);
        // Both flags are read before the JSON is built, so the values sent match the values
        // logged.
        boolean checkNotiEnabled = wechatManager.isNotificationListenerEnabled();
        Log.d(TAG, "notification: " + checkNotiEnabled);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accessibility", checkAccessibilityEnabled);
            jsonObject.put("notification", checkNotiEnabled);
            ContextIntent contextIntent = new ContextIntent("permission", jsonObject);
            DDS.getInstance().getAgent().updateProductContext(contextIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
