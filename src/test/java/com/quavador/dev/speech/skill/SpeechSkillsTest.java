package com.quavador.dev.speech.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.xiaoting.pbsv.skillbus.SkillbusRuntimeProvider;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;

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
import com.quavador.dev.assistant.ui.profile.navi.NaviSettingsActivity;
import com.quavador.dev.speech.skill.ctrl.VolumeCtrlPlugin;
import com.quavador.dev.speech.skill.navi.NaviApiService;
import com.quavador.dev.speech.skill.navi.NaviService;
import com.quavador.dev.speech.skill.navi.NaviSetup;
import com.quavador.dev.speech.skill.phone.PhonePlugin;
import com.quavador.dev.speech.skill.wallet.WalletPlugin;
import com.quavador.dui.BaseNode;

import java.lang.reflect.Constructor;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

import standin.engine.DdsEngineStandIn;
import standin.navi.PlaceSearchServer;

/**
 * The skills as the dialog drives them: started as DdsNode starts them, joined to the engine
 * stand-in's bus, with a "cloud" node on the same bus publishing commands and native-API queries.
 * Other apps (dialer, map, wallet) are recorded intents.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechSkillsTest {

    private Application app;
    private DdsEngineStandIn engine;
    private Cloud cloud;

    @Before
    public void joinEngineBus() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String address;
        try (ServerSocket probe = new ServerSocket(0)) {
            address = "127.0.0.1:" + probe.getLocalPort();
        }
        engine = new DdsEngineStandIn(app, Collections.singletonMap("LBRIDGE_ADDR", address));
        Robolectric.setupContentProvider(SkillbusRuntimeProvider.class);
        app.sendBroadcast(new Intent("app.intent.action.ACTION_DDS_ADDRESS")
                .putExtra("extra_bus_address", address)
                .putExtra("extra_package_name", app.getPackageName()));
        await(() -> SkillClient.get().isReady());
        cloud = new Cloud(address);
        cloud.start();
        await(() -> cloud.joined);
    }

    @After
    public void leave() {
        app.sendBroadcast(new Intent("app.intent.action.ACTION_DDS_RELEASE"));
        shadowOf(Looper.getMainLooper()).idle();
        cloud.stop();
        engine.close();
    }

    @Test
    public void callCommandDialsTheContactMatchedByPinyin() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        PhonePlugin.get(app).start();

        // "章三" is heard for 张三: no name holds the text, its pinyin zhangsan matches one contact
        JSONObject found = query("native://phone.acquire.contacts", "{\"action\":\"打电话\",\"name\":\"章三\"}",
                "uploading");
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

        JSONObject notFound = query("native://phone.acquire.contacts", "{\"action\":\"打电话\",\"name\":\"赵六\"}",
                "uploading");
        assertFalse(notFound.has("widgets"));
        assertEquals("false", notFound.getJSONObject("extras").getString("uploading"));
    }

    @Test
    public void naviCommandOpensTheRouteToTheSearchedPlace() throws Exception {
        PlaceSearchServer places = new PlaceSearchServer().start(0);
        System.setProperty(NaviApiService.SERVER_SETTING, places.url());
        try {
            installPackage("com.autonavi.minimap");
            // as the app's graph makes it (its @Inject constructor is package-private)
            Constructor<AppSettings> inject = AppSettings.class.getDeclaredConstructor(Application.class);
            inject.setAccessible(true);
            AppSettings settings = inject.newInstance(app);
            NaviSetup.init(app, settings);
            NaviService.get().start();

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
            for (int i = 0; i < 100 && settings.getCommonAddr().isEmpty(); i++) {
                Thread.sleep(50);
            }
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

        for (int i = 0; i < 5 && am.getStreamVolume(AudioManager.STREAM_MUSIC) == 3; i++) {
            cloud.publish("command://volume.ctrl.raise", "{}");
            for (int j = 0; j < 40 && am.getStreamVolume(AudioManager.STREAM_MUSIC) == 3; j++) {
                Thread.sleep(50);
            }
        }
        assertTrue(am.getStreamVolume(AudioManager.STREAM_MUSIC) > 3);
    }

    @Test
    public void startViewOpensTheNavigationSettings() throws Exception {
        CommonSkill.get(app).start();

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
        return query(api, params, null);
    }

    /**
     * Queries until the answer comes: the skill's subscription travels on the app's own
     * connection, so the first query may reach the bus before it. With an extra named, only an
     * answer that has it counts (other tests' observers of the same api stay on the bus).
     */
    private JSONObject query(String api, String params, String extra) throws Exception {
        BlockingQueue<String> answers = cloud.answers(api);
        for (int i = 0; i < 5; i++) {
            cloud.publish(api, params);
            String answer;
            while ((answer = answers.poll(2, TimeUnit.SECONDS)) != null) {
                JSONObject json = new JSONObject(answer);
                if (extra == null || json.optJSONObject("extras") != null && json.getJSONObject("extras").has(extra)) {
                    return json;
                }
            }
        }
        throw new AssertionError("no answer to " + api);
    }

    /**
     * Publishes the command until it has started an activity, and returns that intent.
     */
    private Intent untilStarted(Runnable publish) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            publish.run();
            for (int j = 0; j < 40; j++) {
                Thread.sleep(50);
                Intent intent = shadowOf(app).getNextStartedActivity();
                if (intent != null) {
                    return intent;
                }
            }
        }
        throw new AssertionError("nothing started");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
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

    /**
     * The dialog manager's side: publishes commands and queries and collects the answers that
     * come back on input.dm.data.
     */
    private static class Cloud extends BaseNode {
        private final String address;
        private final Map<String, BlockingQueue<String>> answers = new ConcurrentHashMap<>();
        volatile boolean joined;

        Cloud(String address) {
            this.address = address;
        }

        @Override
        public String getName() {
            return "cloud";
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public void onJoin() {
            bc.subscribe("input.dm.data");
            joined = true;
        }

        @Override
        public void onMessage(String topic, byte[]... parts) {
            answers(str(parts[0])).add(str(parts[1]));
        }

        void publish(String topic, String params) {
            bc.publish(topic, params);
        }

        BlockingQueue<String> answers(String query) {
            return answers.computeIfAbsent(query, q -> new LinkedBlockingQueue<>());
        }

        private static String str(byte[] b) {
            return new String(b, StandardCharsets.UTF_8);
        }
    }
}
