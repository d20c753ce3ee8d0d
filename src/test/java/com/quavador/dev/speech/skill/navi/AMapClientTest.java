package com.quavador.dev.speech.skill.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AMapClientTest {

    @Test
    public void naviFromApplicationContextOpensMapAppOnDestination() {
        Application app = RuntimeEnvironment.getApplication();
        new AMapClient(app).openWithNaviInfo(39.9042, 116.4074, "天安门");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", intent.getPackage());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Uri uri = intent.getData();
        assertEquals("androidamap", uri.getScheme());
        assertEquals("navi", uri.getHost());
        assertEquals("天安门", uri.getQueryParameter("poiname"));
        assertEquals("39.904200", uri.getQueryParameter("lat"));
        assertEquals("116.407400", uri.getQueryParameter("lon"));
        assertEquals("1", uri.getQueryParameter("dev"));
    }

    @Test
    public void naviCarriesTheChosenRouteStyle() {
        Application app = RuntimeEnvironment.getApplication();
        AMapClient client = new AMapClient(app);
        client.setStyle(AMapClient.STYLE_BZGS);
        client.openWithNaviInfo(39.9042, 116.4074, "天安门");

        assertEquals("3", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("style"));
    }
}
