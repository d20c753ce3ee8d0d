package com.quavador.dev.assistant;

import static com.quavador.dev.assistant.ui.component.Screens.idle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.service.ForegroundService;
import com.quavador.dev.assistant.service.bluetooth.ConnectedEarphone;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.speech.skill.navi.NaviApiService;
import com.quavador.dui.dds.DDS;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.account.AccountServer;
import standin.content.ContentServer;
import standin.navi.PlaceSearchServer;
import standin.resource.ResourceServer;

/**
 * README's start command: runs the app from the manifest's launcher under Robolectric, with the
 * stand-ins where the real hosts would be (the speech engine comes up by itself), and saves what
 * each screen shows under target/start/ (NN-screen.png and NN-screen.txt with its texts).
 * It starts the program; it checks nothing. Its name is outside surefire's test patterns, so
 * only {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

    private static final String PHONE = "13800000000";

    private static AccountServer account;
    private static ContentServer content;
    private static ResourceServer resource;
    private static PlaceSearchServer places;
    private static File out;
    private static int shot;

    @BeforeClass
    public static void startStandIns() throws Exception {
        account = new AccountServer().start(0);
        System.setProperty(SmaApplication.ACCOUNT_SERVER_SETTING, account.getUrl());
        content = new ContentServer().start(0);
        System.setProperty("dca.server", content.url());
        resource = new ResourceServer();
        resource.start(0);
        System.setProperty(SmaApplication.RESOURCE_SERVER_SETTING, resource.url());
        places = new PlaceSearchServer().start(0);
        System.setProperty(NaviApiService.SERVER_SETTING, places.url());
        out = new File(System.getProperty("buildDirectory", "target"), "start");
        out.mkdirs();
        log("stand-ins: account " + account.getUrl() + ", content " + content.url()
                + ", resource " + System.getProperty(SmaApplication.RESOURCE_SERVER_SETTING)
                + ", place search " + places.url());
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        account.stop();
        content.stop();
        resource.stop();
        places.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        log("application " + app.getClass().getSuperclass().getName());
        // what the system and the phone give the app: its providers, its permissions, QQ Music
        Screens.providersAndPermissions(app);
        Screens.installQqMusic(app);
        ConnectedEarphone.bind(app);
        // the phone's media player: every stream that the app opens plays, as a three-minute track
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        log("launcher " + launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        save(splash, "splash");

        Intent next = waitForStarted(app);
        log("engine stand-in: " + (DuiMainProcess.get().isDuiInited() ? "up" : "not up")
                + ", DDS init status " + DDS.getInstance().getInitStatus());
        Activity login = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        save(login, "login");

        ((EditText) login.findViewById(R.id.phone_number_ed)).setText(PHONE);
        login.findViewById(R.id.get_code_tv).performClick();
        String code = null;
        for (int i = 0; i < 500 && code == null; i++) {
            idle();
            code = account.lastCode(PHONE);
        }
        log("sign-in stand-in sent code " + code + " to " + PHONE);
        ((EditText) login.findViewById(R.id.code_ed)).setText(code);
        idle();
        save(login, "login-code");
        login.findViewById(R.id.login_btn).performClick();

        next = waitForStarted(app);
        // the system creates the foreground service on the main screen's bind (Robolectric does not)
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class).create();
        TestSmaApplication.answerBinds(app, service.get());
        log("ForegroundService created (onCreate) and bound: voice skills, control node, Hi-Fi play URLs");
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        for (int i = 0; i < 100; i++) {
            idle();
        }
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            for (int j = 0; j < 50; j++) {
                idle();
            }
            save(main, "main-tab" + (i + 1));
        }
        service.destroy();
        DuiMainProcess.get().releaseDui();
        idle();
        log("screens saved in " + out);
    }

    private static Intent waitForStarted(Application app) throws InterruptedException {
        Intent next = Screens.waitForStarted(app);
        log("opened " + next.getComponent().getClassName());
        return next;
    }

    /** Saves the activity's window as a PNG and the texts it shows, in screen order. */
    private static void save(Activity activity, String name) throws Exception {
        String base = String.format("%02d-%s", ++shot, name);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder text = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(root, text);
        Files.write(new File(out, base + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        log(base + ": " + text.toString().replace('\n', '|'));
    }

    private static void texts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void log(String line) {
        System.out.println("[start] " + line);
    }
}
