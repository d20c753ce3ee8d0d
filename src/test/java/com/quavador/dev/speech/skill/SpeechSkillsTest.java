package com.quavador.dev.speech.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.AppSettings_Factory;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.profile.navi.NaviSettingsActivity;
import com.quavador.dev.speech.skill.ctrl.VolumeCtrlPlugin;
import com.quavador.dev.speech.skill.navi.NaviApiService;
import com.quavador.dev.speech.skill.navi.NaviService;
import com.quavador.dev.speech.skill.navi.NaviSetup;
import com.quavador.dev.speech.skill.phone.PhonePlugin;
import com.quavador.dev.speech.skill.wallet.WalletPlugin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

import standin.engine.DialogCloud;
import standin.navi.PlaceSearchServer;

/**
 * The skills as the dialog drives them: started as DdsNode starts them, joined to the engine
 * stand-in's bus, with a "cloud" node on the same bus publishing commands and native-API queries.
 * Other apps (dialer, map, wallet) are recorded intents.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechSkillsTest {

    private Application app;
    private DialogCloud cloud;
    /** The skills a test started: they outlive it and would answer the next test's queries. */
    private final List<Runnable> stops = new ArrayList<>();

    @Before
    public void joinEngineBus() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = DialogCloud.start(app);
    }

    @After
    public void leave() {
        stops.forEach(Runnable::run);
        app.sendBroadcast(new Intent("app.intent.action.ACTION_DDS_RELEASE"));
        shadowOf(Looper.getMainLooper()).idle();
        cloud.close();
    }

    @Test
    public void callCommandDialsTheContactMatchedByPinyin() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        PhonePlugin.get(app).start();
        stops.add(PhonePlugin.get(app)::stop);

        // "章三" is heard for 张三: no name holds the text, its pinyin zhangsan matches one contact
        JSONObject found = query("native://phone.acquire.contacts", "{\"action\":\"打电话\",\"name\":\"章三\"}");
        JSONArray items = found.getJSONArray("widgets");
        assertEquals(1, items.length());
        JSONObject item = items.getJSONObject(0).getJSONObject("extras");
        assertEquals("张三", item.getString("name"));
        assertEquals("13800138000", item.getString("phone"));
        assertEquals("北京", item.getString("city"));
        assertEquals("移动", item.getString("operator"));
        assertEquals("手机", item.getString("type"));

        Intent dial = untilStarted(() -> cloud.publish("command://sys.action.call",
                "{\"name\":\"张三\",\"phone\":\"13800138000\"}"));
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());

        JSONObject notFound = query("native://phone.acquire.contacts", "{\"action\":\"打电话\",\"name\":\"赵六\"}");
        assertFalse(notFound.has("widgets"));
        assertEquals("false", notFound.getJSONObject("extras").getString("uploading"));
    }

    @Test
    public void naviCommandOpensTheRouteToTheSearchedPlace() throws Exception {
        PlaceSearchServer places = new PlaceSearchServer().start(0);
        System.setProperty(NaviApiService.SERVER_SETTING, places.url());
        try {
            installPackage("com.autonavi.minimap");
            // as the app's graph makes it
            AppSettings settings = AppSettings_Factory.newAppSettings(app);
            NaviSetup.init(app, settings);
            NaviService.get().start();
            stops.add(NaviService.get()::stop);

            JSONObject found = query("native://navi.route.list", "{\"poi名称\":\"拙政园\"}");
            JSONObject poi = found.getJSONArray("widgets").getJSONObject(0);
            assertEquals("拙政园", poi.getString("title"));
            String lat = poi.getJSONObject("extras").getString("lat");
            String lng = poi.getJSONObject("extras").getString("lng");

            Intent route = untilStarted(() -> cloud.publish("command://navi.route",
                    "{\"method\":\"步行\",\"lat\":" + lat + ",\"lng\":" + lng + "}"));
            assertEquals("com.autonavi.minimap", route.getPackage());
            Uri uri = route.getData();
            assertEquals("amapuri://route/plan/", uri.getScheme() + "://" + uri.getHost() + uri.getPath());
            assertEquals("31.323980", uri.getQueryParameter("dlat"));
            assertEquals("120.627880", uri.getQueryParameter("dlon"));
            assertEquals("2", uri.getQueryParameter("t"));

            // a home address set by voice is saved back to the settings (NaviSetup's FeedBack)
            cloud.publish("command://navi.common.set",
                    "{\"type\":\"家\",\"title\":\"拙政园\",\"lat\":" + lat + ",\"lng\":" + lng + "}");
            Screens.await(() -> !settings.getCommonAddr().isEmpty());
            assertEquals("拙政园", new JSONObject(settings.getCommonAddr()).getJSONObject("home").getString("name"));
        } finally {
            System.clearProperty(NaviApiService.SERVER_SETTING);
            places.stop();
        }
    }

    @Test
    public void walletPayOpensThePayPage() throws Exception {
        installPackage("com.eg.android.AlipayGphone");
        WalletPlugin.get(app).start();
        stops.add(WalletPlugin.get(app)::stop);

        JSONObject answer = query("native://wallet.pay", "{\"app\":\"支付宝\"}");
        assertEquals(0, answer.getJSONObject("extras").getInt("errId"));
        assertEquals("支付宝", answer.getJSONObject("extras").getString("app"));
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals("com.eg.android.AlipayGphone", pay.getPackage());
        assertEquals("alipays://platformapi/startapp?saId=20000056", pay.getDataString());

        JSONObject unsupported = query("native://wallet.pay", "{\"app\":\"微信\"}");
        assertEquals(78103, unsupported.getJSONObject("extras").getInt("errId"));
    }

    @Test
    @Config(shadows = MusicIsTheActiveStream.class)
    public void volumeRaiseTurnsTheVolumeUp() throws Exception {
        AudioManager am = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        VolumeCtrlPlugin.get(app).start();
        stops.add(VolumeCtrlPlugin.get(app)::stop);

        cloud.sync();
        cloud.publish("command://volume.ctrl.raise", "{}");
        Screens.await(() -> am.getStreamVolume(AudioManager.STREAM_MUSIC) != 3);
        assertTrue(am.getStreamVolume(AudioManager.STREAM_MUSIC) > 3);
    }

    @Test
    public void startViewOpensTheNavigationSettings() throws Exception {
        CommonSkill.get(app).start();
        stops.add(CommonSkill.get(app)::stop);

        Intent settings = untilStarted(() -> cloud.publish("command://start.view", "{\"uri\":\"ai.dui.navi.settings\"}"));
        assertEquals(NaviSettingsActivity.class.getName(),
                app.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
    }

    private void installPackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private JSONObject query(String api, String params) throws Exception {
        return new JSONObject(cloud.ask(api, params));
    }

    /**
     * Publishes the command once the skill's subscription is on the bus, and returns the intent
     * of the activity it started.
     */
    private Intent untilStarted(Runnable publish) throws InterruptedException {
        cloud.sync();
        publish.run();
        Intent[] started = new Intent[1];
        Screens.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The system's choice of "the most relevant stream" for AudioManager.adjustVolume, which
     * Robolectric's AudioManager does not make: here the music stream, as while the assistant
     * speaks or music plays.
     */
    @Implements(AudioManager.class)
    public static class MusicIsTheActiveStream extends ShadowAudioManager {
        @Implementation
        protected void adjustVolume(int direction, int flags) {
            adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
        }
    }

    /**
     * The address book (another app's provider): 张三, 李四 and 张珊, one mobile number each.
     */
    public static class Contacts extends ContentProvider {
        private static final String[][] CONTACTS = {
                {"1", "张三", "13800138000"}, {"2", "李四", "13500200000"}, {"3", "张珊", "13700280000"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean phones = uri.getPath().startsWith("/data/phones");
            for (String[] contact : CONTACTS) {
                if (phones && !contact[0].equals(args[0])) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals(ContactsContract.Contacts._ID) ? contact[0]
                            : projection[i].equals(ContactsContract.Contacts.DISPLAY_NAME) ? contact[1]
                            : contact[2];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
