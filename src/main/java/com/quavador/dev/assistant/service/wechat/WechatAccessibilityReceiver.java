/*
 * Brings this app's task back to the front when the virtual-click flow broadcasts that it has
 * finished. onReceive acts only when both the action and the extra_action_intent extra match. The
 * static getRecent flag is shared state for other code and is not read here.
 */
package com.quavador.dev.assistant.service.wechat;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public class WechatAccessibilityReceiver extends BroadcastReceiver {

    private static final String TAG = "WechatReceiver";

    /**
     * Set by the WeChat settings screens before they start the contact fetch
     * ("super_get_all_contacts"): true when the fetch is for the recent contacts (the white list).
     */
    public static boolean getRecent;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean finish = "com.quavador.dui.pas.action.VIRTUAL_CLICK".equals(intent.getAction()) &&
                "com.quavador.dui.pas.click_finish".equals(intent.getStringExtra("extra_action_intent"));

        Log.d(TAG, "virtual click finish, " + finish);

        if (finish) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans at most 100 running tasks and moves the first one whose top activity belongs
            // to this app's package to the front, then stops; if none matches, nothing happens.
            List<ActivityManager.RunningTaskInfo> taskInfos = manager.getRunningTasks(100);
            // 将本应用所在的任务切回前台
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    manager.moveTaskToFront(taskInfo.id, 0);
                    return;
                }
            }
        }
    }
}
