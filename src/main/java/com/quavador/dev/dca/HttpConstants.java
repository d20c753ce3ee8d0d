/*
 * Holds H5 page URL templates built on one default base; callers swap that base prefix for the
 * SDK's configured base before loading.
 */
package com.quavador.dev.dca;

public class HttpConstants {

    public static final String H5_BASE_URL = "http://h5.test.example/storecenter";
    public static final String SKILL_HOME_WEB_URL = H5_BASE_URL + "/cstore/#/";
    public static final String QA_URL = H5_BASE_URL + "/cstore/#/ba/qa";
    /**
     * The %name% placeholders stay literal here; WebViewFragment.loadWebview replaces them with
     * the user, product, device, version and alias values.
     */
    public static final String SMART_HOME_URL = H5_BASE_URL + "/dca/index.html?ddsUserId=%userId%&productId=%productId%&productVersion=%productVersion%&deviceId=%deviceId%&aliasKey=%aliasKey%#/smartHome";
    public static final String SMART_HOME_SKILL_URL = H5_BASE_URL + "/dca/index.html?ddsUserId=%userId%&productId=%productId%&productVersion=%productVersion%&deviceId=%deviceId%&aliasKey=%aliasKey%#/smartHome/skillList";
    public static final String SKILL_UNINSTALL_URL = H5_BASE_URL + "/cstore/#/uninstall";

}
