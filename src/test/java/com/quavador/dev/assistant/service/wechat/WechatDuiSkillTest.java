package com.quavador.dev.assistant.service.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.xiaoting.pbsv.skillbus.SkillbusRuntimeProvider;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LifecycleService;

import com.quavador.dev.assistant.dds.SysContactUpload_Factory;
import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.DatabaseFactory;
import com.quavador.dui.BaseNode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.engine.DdsEngineStandIn;

/** The WeChat voice skill on the engine stand-in's bus, with a "cloud" node playing the dialog. */
@RunWith(RobolectricTestRunner.class)
public class WechatDuiSkillTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BaseAppDatabase db = DatabaseFactory.create(app);
    private DdsEngineStandIn engine;
    private Cloud cloud;
    private WechatDuiSkill skill;
    private LifecycleService owner;

    @Before
    public void startSkill() throws Exception {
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

        skill = new WechatDuiSkill(app, db.getWechatMessageDao(), db.getWechatMessageGroupDao(),
                db.getWechatContactDao(), SysContactUpload_Factory.newSysContactUpload(app, Runnable::run,
                db.getWechatContactDao(), db.getWechatMessageGroupDao()));
        owner = Robolectric.buildService(LifecycleService.class).create().get();
        skill.start(owner);
    }

    @After
    public void stop() {
        skill.stop(owner);
        app.sendBroadcast(new Intent("app.intent.action.ACTION_DDS_RELEASE"));
        shadowOf(Looper.getMainLooper()).idle();
        cloud.stop();
        engine.close();
    }

    @Test
    public void playMessageCommandStartsReadingAloud() throws Exception {
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            cloud.publish("command://DUI.App.WeChat.PlayMessage", "{}");
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(WechatSpeakService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.quavador.dev.assistant.service.wechat.action.START", started.getAction());
    }

    @Test
    public void whitelistContactAddedAndRenamedIsFoundBySpokenName() throws Exception {
        WechatRepository repository = new WechatRepository(db.getWechatMessageDao(), db.getWechatContactDao(),
                db.getWechatMessageGroupDao(), Runnable::run);
        assertTrue(repository.saveContact("小明 ★"));
        repository.updateContact(db.getWechatContactDao().getByName("小明 ★"), "Tom_Li~");

        JSONObject found = new JSONObject(cloud.ask("native://DUI.App.WeChat.HandleMessage",
                "{\"action\":\"播放\",\"name\":\"tom li\"}"));
        assertEquals("Tom_Li~", found.getJSONArray("widgets").getJSONObject(0).getString("title"));
        JSONObject old = new JSONObject(cloud.ask("native://DUI.App.WeChat.HandleMessage",
                "{\"action\":\"播放\",\"name\":\"小明\"}"));
        JSONArray none = old.optJSONArray("widgets");
        assertTrue(none == null || none.length() == 0);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The dialog manager's side: publishes commands and native queries, collects the answers. */
    private static class Cloud extends BaseNode {
        private final String address;
        private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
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
            answers.add(new String(parts[1], StandardCharsets.UTF_8));
        }

        void publish(String topic, String params) {
            bc.publish(topic, params);
        }

        /** Publishes until answered: the skill's subscription may reach the bus after the first one. */
        String ask(String query, String params) throws InterruptedException {
            answers.clear();
            for (int i = 0; i < 50; i++) {
                publish(query, params);
                String answer = answers.poll(100, TimeUnit.MILLISECONDS);
                if (answer != null) {
                    return answer;
                }
            }
            throw new AssertionError("no answer");
        }
    }
}
