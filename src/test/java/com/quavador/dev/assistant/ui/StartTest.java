package com.quavador.dev.assistant.ui;

import static com.quavador.dev.assistant.ui.component.Screens.idle;
import static com.quavador.dev.assistant.ui.component.Screens.providersAndPermissions;
import static com.quavador.dev.assistant.ui.component.Screens.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.dui.xiaoting.pbsv.auth.Api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.service.bluetooth.ConnectedEarphone;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.account.AccountServer;

/**
 * The start: the launcher opens the splash, which waits for the speech engine and, signed out,
 * opens the login screen; signing in with the code the sign-in server sent opens the main screen,
 * whose tab pages get room below the header.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String PHONE = "13800000000";
    private static AccountServer server;

    @BeforeClass
    public static void startAccountServer() throws Exception {
        server = new AccountServer().start(0);
        System.setProperty(SmaApplication.ACCOUNT_SERVER_SETTING, server.getUrl());
    }

    @AfterClass
    public static void stopAccountServer() {
        System.clearProperty(SmaApplication.ACCOUNT_SERVER_SETTING);
        server.stop();
    }

    @After
    public void releaseEngine() throws InterruptedException {
        DuiMainProcess.get().releaseDui();
        for (int i = 0; i < 50 && DuiMainProcess.get().isDuiInited(); i++) {
            idle();
        }
    }

    @Test
    public void launcherReachesLoginAndCodeLoginReachesMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        providersAndPermissions(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent login = waitForStarted(app);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.phone_number_ed)).setText(PHONE);
        loginActivity.findViewById(R.id.get_code_tv).performClick();
        String code = null;
        for (int i = 0; i < 500 && code == null; i++) {
            idle();
            code = server.lastCode(PHONE);
        }
        ((EditText) loginActivity.findViewById(R.id.code_ed)).setText(code);
        loginActivity.findViewById(R.id.login_btn).performClick();
        Intent main = waitForStarted(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        ConnectedEarphone.bind(app);
        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(4, ((TabLayout) mainActivity.findViewById(R.id.tabLayout)).getTabCount());
        idle();
        assertTrue("tab pages get no room", mainActivity.findViewById(R.id.viewpager).getHeight() > 0);
    }

    /** With the carrier's token for the SIM, one tap on the login screen signs in as its number. */
    @Test
    public void oneClickSignInWithTheCarriersTokenReachesMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        providersAndPermissions(app);
        PhoneNumberAuthHelper.setCarrierToken(server.carrierToken(PHONE));
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            View oneClick = login.findViewById(R.id.oneclick_login_iv);
            assertTrue(oneClick.isEnabled());
            oneClick.performClick();
            Intent main = waitForStarted(app);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(PHONE, Api.get().getAuthManager().getUserInfo().getMobile());
        } finally {
            PhoneNumberAuthHelper.setCarrierToken(null);
        }
    }
}
