package com.quavador.dev.assistant.service.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ai.dui.sma.ShadowEarphoneDevice;

import android.app.Application;

import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.core.event.WakeupEvent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import standin.account.AccountServer;
import standin.earphone.Earphone;
import standin.engine.DialogCloud;
import standin.license.LicenseServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEarphoneDevice.class)
public class EarPhoneServiceTest {
    private static AccountServer accounts;
    private static LicenseServer licences;

    @BeforeClass
    public static void startAccountServer() throws Exception {
        accounts = new AccountServer().start(0);
        System.setProperty(SmaApplication.ACCOUNT_SERVER_SETTING, accounts.getUrl());
        // the licence stand-in knows the product by another secret than the earphones': it refuses them
        licences = new LicenseServer();
        licences.register("P100", "another-secret");
        licences.start(0);
        System.setProperty("sma.auth.url", licences.url() + "sma/v1/auth");
    }

    @AfterClass
    public static void stopAccountServer() throws Exception {
        System.clearProperty(SmaApplication.ACCOUNT_SERVER_SETTING);
        accounts.stop();
        System.clearProperty("sma.auth.url");
        licences.stop();
    }

    public static class Wakeups {
        final BlockingQueue<WakeupEvent> events = new LinkedBlockingQueue<>();

        @Subscribe
        public void onWakeup(WakeupEvent event) {
            events.add(event);
        }
    }

    @Test
    public void voiceKeyPressReachesTheAppAsAWakeup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the dialog service running, its bus handed on
        DialogCloud cloud = DialogCloud.start(app);
        // signed in
        Screens.signIn(accounts, "13800138000");

        Earphone earphone = new Earphone("00:11:22:33:44:21", "P100", "K100", "earphone-secret");
        earphone.needAuth = false;
        ConnectedEarphone.start(app, earphone);
        Wakeups events = new Wakeups();
        EventBus.getDefault().register(events);
        try {
            earphone.pressVoiceKey();
            WakeupEvent wakeup = events.events.poll(5, TimeUnit.SECONDS);
            assertNotNull("no wakeup", wakeup);
            assertEquals("我在", wakeup.getGreet());
        } finally {
            EventBus.getDefault().unregister(events);
            cloud.close();
        }
    }

    @Test
    public void onAPhoneWithoutBluetoothTheServiceStartsAndStops() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Robolectric.buildService(EarPhoneService.class).create().destroy();
    }

    @Test
    public void withTheLicenceRefusedTheDialogsSpeechRequestGetsTheUnauthorisedToast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DialogCloud cloud = DialogCloud.start(app);
        try {
            ConnectedEarphone.start(app, new Earphone("00:11:22:33:44:22", "P100", "K100", "earphone-secret"));
            // the dialog asks the recorder for speech, which the selected earphone gives
            cloud.sync();
            cloud.getBusClient().publish("recorder.ctrl", "start", "dm");
            Screens.await(() -> "智能耳机未授权，请重连耳机".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            cloud.close();
        }
    }
}
