package com.quavador.dev.assistant.ui.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dev.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The permission guide that the Discover tab's WeChat card opens. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGudieActivityTest {

    @Test
    public void guideOpensNotificationAccessWhileItIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        // no notification access yet
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/wechat/Activity/PermissionGudieActivity").navigation(host);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionGudieActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<PermissionGudieActivity> guide =
                Robolectric.buildActivity(PermissionGudieActivity.class, open).setup();
        Button notification = guide.get().findViewById(R.id.btn1);
        assertTrue(notification.isEnabled());

        notification.performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(guide.get()).getNextStartedActivity().getAction());
        // back from the settings with access given to the app's listener
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.quavador.dev.assistant.service.wechat.WeChatNotificationService");
        guide.pause().resume();
        assertFalse(notification.isEnabled());
    }
}
