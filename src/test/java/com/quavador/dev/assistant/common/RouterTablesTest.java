package com.quavador.dev.assistant.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.AlertUninstalledActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTablesTest {

    /** The route NaviHelper builds for a map app that is not installed, as a run starts ARouter. */
    @Test
    public void builtPathOpensItsActivityWithItsAutowiredExtras() {
        Application app = RuntimeEnvironment.getApplication();
        RouterTables.register();
        ARouter.init(app);

        ARouter.getInstance().build("/main/activity/uninstalled")
                .withString("appName", "高德地图")
                .withString("packageName", "com.autonavi.minimap")
                .navigation(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertUninstalledActivity.class.getName(), started.getComponent().getClassName());
        AlertUninstalledActivity activity =
                Robolectric.buildActivity(AlertUninstalledActivity.class, started).setup().get();
        assertEquals("\"高德地图\"未下载，是否前往下载？",
                ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());

        activity.findViewById(R.id.btn_positive).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.autonavi.minimap", market.getDataString());
    }
}
