package com.quavador.dev.speech.skill.navi;

import android.content.Context;

import com.quavador.dev.assistant.repo.AppSettings;

/**
 * NaviHelper's start-up set-up, run once by the application: the stored map settings and common
 * addresses go into NaviHelper, and every common address it sets is saved back to the settings.
 */
public final class NaviSetup {

    private NaviSetup() {
    }

    public static void init(Context context, AppSettings appSettings) {
        NaviConfig config = new NaviConfig();
        config.setMapType(appSettings.getMapType());
        config.setNaviType(appSettings.getMapNaviType());
        config.setNaviStyle(appSettings.getMapNaviStyle());
        config.setCommon(appSettings.getCommonAddr());
        NaviHelper.getInstance().init(context.getApplicationContext(), config, new NaviHelper.FeedBack() {
            @Override
            public void setCommonAddr(String address) {
                appSettings.setCommonAddr(address);
            }
        });
    }
}
