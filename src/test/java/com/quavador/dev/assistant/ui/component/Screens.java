package com.quavador.dev.assistant.ui.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.app.musicbiz.resource.qq.QqMusicHelper;
import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.AuthCallback;
import ai.dui.xiaoting.pbsv.auth.auth.AuthManager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dca.DcaSdk;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.common.RouterTables;
import com.quavador.dev.assistant.service.ForegroundService;
import com.squareup.picasso.PicassoProvider;
import com.tencent.qqmusic.third.api.QQMusicApiService;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.HttpStandIn;
import standin.account.AccountServer;
import standin.content.ContentServer;
import standin.resource.ResourceServer;

/**
 * Test support for the app's screens: ARouter with the app's route tables, the providers and
 * permissions of the app's start, the activity a route started, the content stand-in, waiting for
 * answers of the stand-ins and for started screens, and signing in.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * What the screens find at a run's start: Picasso's provider (the manifest's providers are not
     * created by themselves here) and ARouter with the app's route tables, on this test's
     * application (ARouter keeps the context of its first init; in debug mode, destroy lets it
     * init again).
     */
    public static void start(Application app) {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notYetStarted) {
            // first init in this run
        }
        RouterTables.register();
        ARouter.init(app);
    }

    /** For a {@code @Rule}: the content stand-in serving each test, the DCA client's server setting on it. */
    public static TestRule contentServer() {
        return serving(() -> new ContentServer().start(0), DcaSdk.SERVER_SETTING);
    }

    /**
     * For a {@code @ClassRule} (the application's resource client is made with the application) or a
     * {@code @Rule}: the resource stand-in, the app's resource-server setting on it.
     */
    public static TestRule resourceServer() {
        return serving(() -> {
            ResourceServer server = new ResourceServer();
            server.start(0);
            return server;
        }, SmaApplication.RESOURCE_SERVER_SETTING);
    }

    private static TestRule serving(Callable<HttpStandIn> start, String setting) {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                HttpStandIn server = start.call();
                System.setProperty(setting, server.url());
                try {
                    base.evaluate();
                } finally {
                    System.clearProperty(setting);
                    server.stop();
                }
            }
        };
    }

    /**
     * The main screen's foreground service (it resolves the Hi-Fi play URLs), for a
     * try-with-resources block: closing destroys it, so the skills it registers leave the engine's
     * client, which outlives the test.
     */
    public static AutoCloseable foregroundService() {
        return Robolectric.buildService(ForegroundService.class).create()::destroy;
    }

    /**
     * What the system and the phone give the app before its first screen: the manifest's providers
     * created, and the permissions that the start asks for granted.
     */
    public static void providersAndPermissions(Application app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION);
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Runs the main looper until the app starts a screen (1000 rounds of idle) and returns its intent. */
    public static Intent waitForStarted(Application app) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen opened", next);
        return next;
    }

    /** One run of the main looper, then 20 ms for the other threads. */
    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    /**
     * A user's tap: the view brought on screen by the scrolling views around it, as a user would
     * drag it there, then a touch at its middle given to its window, which passes it to whatever
     * view lies there. The view must have a size and lie inside its window.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle(); // laid out
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " can't be tapped", view.isShown() && view.getHeight() > 0
                && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity that the app started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Application app) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // a link (the player's) is resolved by the manifest's intent filters
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<T> type = (Class<T>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds (answers arrive from network threads), 10 s at
     * most, and asserts it. The condition is asked once a round, so it may take what it finds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        while (!(met = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(met);
    }

    /** The QQ Music app stand-in installed, its API service answering the app's bind. */
    public static void installQqMusic(Application app) {
        PackageInfo qq = new PackageInfo();
        qq.packageName = QqMusicHelper.QQ_MUSIC_PACKAGE_NAME;
        shadowOf(app.getPackageManager()).installPackage(qq);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.tencent.qqmusic.third.api.QQMusicApiService").setPackage(qq.packageName),
                new ComponentName(qq.packageName, QQMusicApiService.class.getName()), new QQMusicApiService());
    }

    /** Signs in on the app's account client with the code that the account stand-in sent to the phone. */
    public static void signIn(AccountServer server, String phone) throws InterruptedException {
        AuthManager auth = Api.get().getAuthManager();
        AtomicInteger done = new AtomicInteger();
        AuthCallback callback = new AuthCallback() {
            @Override
            public void onSuccess() {
                done.incrementAndGet();
            }

            @Override
            public void onError(String code, String message) {
            }
        };
        auth.sendCode(phone, callback);
        await(() -> done.get() == 1);
        auth.login(phone, server.lastCode(phone), callback);
        await(() -> done.get() == 2);
    }
}
