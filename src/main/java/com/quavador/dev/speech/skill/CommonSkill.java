/*
 * Listens on the skill bus for two command names and turns them into local actions: opening a
 * settings screen or launching an app. A single shared instance holds the application context;
 * start subscribes the observer and stop removes it, so commands arrive only between the two
 * calls.
 */
package com.quavador.dev.speech.skill;

import ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavador.dev.core.common.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用技能
 *
 */
public class CommonSkill {
    private final static String COMMON_CMD_START_VIEW = "start.view";
    private final static String CMD_OPEN_APP = "DUI.App.Open";

    /**
     * Volatile so that the double-checked lazy creation in get publishes a fully built instance to
     * other threads.
     */
    private volatile static CommonSkill instance;

    private Context context;

    private CommandObserver commandObserver = new CommandObserver() {
        @Override
        public void onCall(String commandName, String parameter) {
            if (TextUtils.equals(commandName, COMMON_CMD_START_VIEW)) {
                startView(parameter);
            } else if (TextUtils.equals(commandName, CMD_OPEN_APP)) {
                openApp(parameter);
            }
        }
    };

    public static CommonSkill get(Context context) {
        if (instance == null) {
            synchronized (CommonSkill.class) {
                if (instance == null) {
                    instance = new CommonSkill(context);
                }
            }
        }
        return instance;
    }

    private CommonSkill(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public void start() {
        SkillClient.get().subscribe(commandObserver, COMMON_CMD_START_VIEW, CMD_OPEN_APP);
    }

    public void stop() {
        SkillClient.get().unsubscribe(commandObserver);
    }

    /**
     * 唤起设置
     */
    private void startView(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optString gives an empty string when uri is missing, so only the exact settings uri
            // opens anything.
            if ("ai.dui.navi.settings".equals(jsonObject.optString("uri"))) {
                Intent intent = new Intent("com.quavador.dev.navi_settings");
                // Needed because the activity is started from the application context rather than
                // from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开APP
     */
    private void openApp(String parameter) {
        try{
            // getString throws if appName is missing; the catch below logs it and nothing is
            // launched.
            String appName = new JSONObject(parameter).getString("appName");

            if(("微信").equals(appName)) {
                String wechatPkgName = "com.tencent.mm";
                AppUtils.startApplication(context, wechatPkgName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
