/*
 * Holds four navigation settings as strings (map type, navigation type, navigation style and a
 * common value), with plain getters and setters and no validation. isFirstNavi reports true while
 * naviType is null or empty, that is, until a non-empty navigation type has been set.
 */
package com.quavador.dev.speech.skill.navi;

import android.text.TextUtils;

public class NaviConfig {
    private String mapType;
    private String naviType;
    private String naviStyle;
    private String common;

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getNaviType() {
        return naviType;
    }

    public void setNaviType(String naviType) {
        this.naviType = naviType;
    }

    public String getNaviStyle() {
        return naviStyle;
    }

    public void setNaviStyle(String naviStyle) {
        this.naviStyle = naviStyle;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public boolean isFirstNavi() {
        if (TextUtils.isEmpty(naviType)) {
            return true;
        } else {
            return false;
        }
    }

}
