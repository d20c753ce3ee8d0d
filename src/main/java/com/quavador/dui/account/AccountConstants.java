package com.quavador.dui.account;

/**
 * Addresses of the account server. The server's base URL is a setting (setServer); the
 * environment picks the API tree on it.
 */
public class AccountConstants {
    public static final int ENV_RELEASE = 0;
    public static final int ENV_TEST = 1;

    private static String server = "http://127.0.0.1:8090";
    private static int env = ENV_RELEASE;

    /**
     * Base of every account API, e.g. http://127.0.0.1:8090/api.
     */
    public static String API_BASE;

    /**
     * User profile; %userId% is replaced with the decimal id.
     */
    public static String ACCOUNT_INFO_API;

    static {
        update();
    }

    public static void setServer(String baseUrl) {
        server = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        update();
    }

    public static void setEnv(int env) {
        AccountConstants.env = env;
        update();
    }

    private static void update() {
        API_BASE = server + (env == ENV_TEST ? "/api-test" : "/api");
        ACCOUNT_INFO_API = API_BASE + "/user/%userId%";
    }
}
