package com.quavador.dev.assistant.service.accessibility;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the click scripts of one app (WeChat: "com.tencent.mm", "微信") through
 * SuperAccessibilityService. A script is named by the resource server's click resource of that
 * app; its arguments fill the script's "{input}" places in order.
 */
public class VirtualClickClient {
    private static final String TAG = "VirtualClickClient";

    private static final Map<String, VirtualClickClient> CLIENTS = new HashMap<>();

    private final String packageName;
    private final String appName;

    private VirtualClickClient(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    /**
     * One client per app package.
     */
    public static synchronized VirtualClickClient get(String packageName, String appName) {
        VirtualClickClient client = CLIENTS.get(packageName);
        if (client == null) {
            client = new VirtualClickClient(packageName, appName);
            CLIENTS.put(packageName, client);
        }
        return client;
    }

    /**
     * True while the user has the app's accessibility service switched on, i.e. while the system
     * keeps SuperAccessibilityService connected.
     */
    public boolean isAccessibilityEnabled() {
        return SuperAccessibilityService.getInstance() != null;
    }

    public void start(String scriptName) {
        start(scriptName, new String[0]);
    }

    /**
     * Opens the app and runs the script. Without the accessibility service nothing runs: callers
     * check isAccessibilityEnabled first and send the user to the settings.
     */
    public void start(String scriptName, String[] args) {
        SuperAccessibilityService service = SuperAccessibilityService.getInstance();
        if (service == null) {
            Log.e(TAG, "accessibility service is off, can't run " + scriptName + " in " + appName);
            return;
        }
        Log.d(TAG, "start " + scriptName + " in " + appName);
        service.runScript(packageName, scriptName, args);
    }
}
