package com.quavador.dev.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The web page screen of the voice skills' introductions. */
@RunWith(RobolectricTestRunner.class)
public class WebFloatBtnActivityTest {

    private Application app;

    @Before
    public void startScreens() {
        app = RuntimeEnvironment.getApplication();
        Screens.start(app);
    }

    /** The screen, still open, given a new title and url shows the new page. */
    @Test
    public void pageOpenedAgainWithAnotherUrlLoadsThatUrl() {
        ActivityController<WebFloatBtnActivity> screen = Robolectric.buildActivity(WebFloatBtnActivity.class,
                page("技能一", "http://127.0.0.1/skill/1.html")).setup();

        screen.newIntent(page("技能二", "http://127.0.0.1/skill/2.html"));

        FrameLayout container = screen.get().findViewById(R.id.webview_container);
        WebView web = (WebView) container.getChildAt(0);
        assertEquals("http://127.0.0.1/skill/2.html", shadowOf(web).getLastLoadedUrl());
    }

    private Intent page(String title, String url) {
        return new Intent(app, WebFloatBtnActivity.class).putExtra("title", title).putExtra("url", url);
    }
}
