package com.quavador.dev.assistant.service.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavador.dev.assistant.ui.component.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The resource server's WeChat click script run in the WeChat window through the accessibility service. */
@RunWith(RobolectricTestRunner.class)
public class VirtualClickClientTest {

    @Rule
    public final TestRule resources = Screens.resourceServer();

    private static AccessibilityNodeInfo node(AccessibilityNodeInfo parent, String text, boolean clickable) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setText(text);
        node.setClickable(clickable);
        shadowOf(parent).addChild(node);
        return node;
    }

    @Test
    public void sendScriptFillsTheArgumentsClicksAndReportsTheFinish() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, wechat);

        List<String> finished = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finished.add(intent.getStringExtra(SuperAccessibilityService.EXTRA_ACTION_INTENT));
            }
        }, new IntentFilter(SuperAccessibilityService.ACTION_VIRTUAL_CLICK));

        VirtualClickClient client = VirtualClickClient.get("com.tencent.mm", "微信");
        assertFalse(client.isAccessibilityEnabled());
        SuperAccessibilityService service = Robolectric.setupService(SuperAccessibilityService.class);
        service.onServiceConnected();
        assertTrue(client.isAccessibilityEnabled());

        // The WeChat window: search box, a result row holding the name, message box, send button.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo search = node(root, "", false);
        AccessibilityNodeInfo row = node(root, null, true);
        node(row, "Anna", false);
        AccessibilityNodeInfo message = node(root, "", false);
        AccessibilityNodeInfo send = node(root, "发送", true);
        shadowOf(service).setRootInActiveWindow(root);

        client.start("发微信", new String[]{"Anna", "Anna", "hello"});
        for (int i = 0; i < 1000 && finished.isEmpty(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("Anna", shadowOf(search).getPerformedActionsWithArgs().get(0).second
                .getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
        assertTrue(shadowOf(row).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        assertEquals("hello", shadowOf(message).getPerformedActionsWithArgs().get(0).second
                .getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
        assertTrue(shadowOf(send).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        assertEquals(List.of("com.quavador.dui.pas.click_finish"), finished);
    }
}
