package com.quavador.dev.assistant.service.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LifecycleService;

import com.quavador.dev.assistant.dds.SysContactUpload_Factory;
import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.DatabaseFactory;
import com.quavador.dev.assistant.ui.component.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.engine.DialogCloud;

/** The WeChat voice skill on the engine stand-in's bus, with a "cloud" node playing the dialog. */
@RunWith(RobolectricTestRunner.class)
public class WechatDuiSkillTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BaseAppDatabase db = DatabaseFactory.create(app);
    private DialogCloud cloud;
    private WechatDuiSkill skill;
    private LifecycleService owner;

    @Before
    public void startSkill() throws Exception {
        cloud = DialogCloud.start(app);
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
        cloud.close();
    }

    @Test
    public void playMessageCommandStartsReadingAloud() throws Exception {
        cloud.sync();
        cloud.publish("command://DUI.App.WeChat.PlayMessage", "{}");
        Intent[] started = new Intent[1];
        Screens.await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(WechatSpeakService.class.getName(), started[0].getComponent().getClassName());
        assertEquals("com.quavador.dev.assistant.service.wechat.action.START", started[0].getAction());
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
}
