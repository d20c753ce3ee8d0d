/*
 * Checks and manages this app's notification listener access. It reports whether the package is
 * among the enabled listeners, opens the system listener settings screen from a fragment with a
 * request code or from a given context, and rebinds a listener component by switching its enabled
 * state. Apart from the context overload of openNotificationListenSettings, whose parameter
 * shadows the field, the methods use the injected application context.
 */
package com.quavador.dev.assistant.service.wechat;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import java.util.Set;

import javax.inject.Inject;

public class WechatManager {

    private Context context;

    @Inject
    public WechatManager(Application context) {
        this.context = context;
    }

    /**
     * True when the set of packages granted listener access contains this app's package name.
     */
    public boolean isNotificationListenerEnabled() {
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        return packageNames.contains(context.getPackageName());
    }

    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS =
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * The fragment receives the result under requestCode; failures such as no activity handling
     * the action are printed and ignored.
     */
    public void openNotificationListenSettings(Fragment fragment, int requestCode) {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                intent = new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS);
            } else {
                intent = new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS);
            }
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field, so the settings screen starts from the caller's context.
     */
    public void openNotificationListenSettings(Context context) {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                intent = new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS);
            } else {
                intent = new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables and then re-enables the component; DONT_KILL_APP keeps the process running through
     * both changes, and this off/on cycle is a common way to make the system rebind a notification
     * listener.
     */
    public void toggleNotificationListenerService(Class<? extends NotificationListenerService> cls) {
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, cls),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(context, cls),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
