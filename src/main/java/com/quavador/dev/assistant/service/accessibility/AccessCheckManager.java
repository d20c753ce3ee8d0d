package com.quavador.dev.assistant.service.accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;

import java.util.List;

/**
 * 无障碍权限管理类
 */
public class AccessCheckManager {

    public static final String TAG = "AccessCheckManager";

    private static volatile AccessCheckManager mInstance;

    /**
     * 系统无障碍管理类
     */
    private final AccessibilityManager manager;
    /**
     * 无障碍服务完全路径包名
     */
    private final String serviceName;

    private final Handler uiHandler;

    private final String packageName;


    private AccessCheckManager(Context context) {
        this.manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Compared against the enabled service's class name, so this matches only while the
        // service stays a top-level class, whose canonical and binary names are the same.
        this.serviceName = SuperAccessibilityService.class.getCanonicalName();
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.packageName = context.getPackageName();
    }


    public static AccessCheckManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AccessCheckManager.class) {
                if (mInstance == null) {
                    // The first caller's context decides the package and services used; later
                    // contexts are ignored, and only values derived from it are kept.
                    mInstance = new AccessCheckManager(context);
                }
            }
        }
        return mInstance;
    }


    /**
     * 遍历已经开启的无障碍功能服务用以判断是否已开启无障碍功能
     *
     * @return true 表示与包名匹配的无障碍已经开启
     */
    public boolean checkAccessibilityEnabled() {
        if (manager != null) {
            List<AccessibilityServiceInfo> accessibilityServices =
                    manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
            ALog.i(TAG, "accessibilityServices: " + accessibilityServices.size());
            for (AccessibilityServiceInfo info : accessibilityServices) {
                if (TextUtils.equals(packageName, info.getResolveInfo().serviceInfo.packageName)
                        && TextUtils.equals(serviceName, info.getResolveInfo().serviceInfo.name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 前往无障碍开启页面
     *
     * @param context 上下文
     */
    public void goAccess(final Context context) {
        // Posting to the main looper lets callers on any thread show the dialog.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialogMaker.show(context, R.string.access_service_start_alert_msg, R.string.button_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        // Required because the context may not be an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
