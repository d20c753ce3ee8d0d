package com.quavador.dev.assistant.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.AuthCallback;
import ai.dui.xiaoting.pbsv.auth.auth.AuthManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.profile.feedback.AppFeedBackFragment;
import com.quavador.dev.assistant.ui.profile.feedback.AppFeedBackFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;


import standin.account.AccountServer;

/** The profile hub's screens, opened as the hub opens them, on the account stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProfileScreensTest.App.class)
public class ProfileScreensTest {

    private static final String PHONE = "13800138000";

    /** Injects the screens as their injectors would. */
    public static class App extends Application implements HasSupportFragmentInjector {
        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            return fragment -> {
                if (fragment instanceof AppFeedBackFragment) {
                    AppFeedBackFragment_MembersInjector.injectMExecutor((AppFeedBackFragment) fragment, Runnable::run);
                }
            };
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private AccountServer server;

    @Before
    public void signIn() throws Exception {
        Screens.start(app);
        server = new AccountServer().start(0);
        Api.init(app, server.getUrl());
        AuthManager auth = Api.get().getAuthManager();
        boolean[] done = new boolean[2];
        AuthCallback callback = new AuthCallback() {
            @Override
            public void onSuccess() {
                done[done[0] ? 1 : 0] = true;
            }

            @Override
            public void onError(String code, String message) {
            }
        };
        auth.sendCode(PHONE, callback);
        Screens.await(() -> done[0]);
        auth.login(PHONE, server.lastCode(PHONE), callback);
        Screens.await(() -> done[1]);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens a hub item's screen the way ProfileFragment does, through ActionBarActivity. */
    private static ActionBarActivity open(Class<? extends com.quavador.dev.core.ui.AppBaseFragment> screen, Bundle args) {
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarActivity.showFragment(hub, screen, args);
        ActionBarActivity opened = Robolectric.buildActivity(ActionBarActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    @Test
    public void feedbackIsSentWithItsTypeTextAndContact() throws Exception {
        Bundle args = new Bundle();
        args.putString(AppFeedBackFragment.ARG_PHONE, PHONE);
        ActionBarActivity screen = open(AppFeedBackFragment.class, args);

        screen.findViewById(R.id.id_feedback_question_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_sure).performClick();
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText("The wake word is missed in a car");
        screen.getSupportFragmentManager().getFragments().get(0).onOptionsItemSelected(new RoboMenuItem(R.id.commit));

        Screens.await(() -> server.feedback().size() == 1);
        JsonObject sent = JsonParser.parseString(server.feedback().get(0)).getAsJsonObject();
        assertEquals("The wake word is missed in a car", sent.get("content").getAsString());
        assertEquals(PHONE, sent.get("userPhone").getAsString());
        assertEquals("设备使用", sent.get("type").getAsString());
        Screens.await(screen::isFinishing);
    }
}
