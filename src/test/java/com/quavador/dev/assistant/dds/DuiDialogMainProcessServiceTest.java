package com.quavador.dev.assistant.dds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.quavador.dui.BaseNode;
import com.quavador.dui.dds.DDS;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DuiDialogMainProcessServiceTest {

    @Test
    public void startDuiDialogStartsEngineAnnouncesInitAndCarriesTopicsAndText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CountDownLatch ddsInit = new CountDownLatch(1);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ddsInit.countDown();
            }
        }, new IntentFilter("app.intent.action.ACTION_DDS_INIT"));

        DuiDialogMainProcessService.get().init(app);
        DuiDialogMainProcessService.get().startDuiDialog();
        long deadline = System.currentTimeMillis() + 20000;
        while (ddsInit.getCount() > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("ACTION_DDS_INIT broadcast", 0, ddsInit.getCount());
        assertEquals(DDS.INIT_COMPLETE_FULL, DDS.getInstance().getInitStatus());

        // a topic the app publishes through the agent reaches another node on the bus
        BlockingQueue<String> heardByNode = new LinkedBlockingQueue<>();
        CountDownLatch joined = new CountDownLatch(1);
        BaseNode listener = new BaseNode() {
            @Override
            public String getName() {
                return "test_listener";
            }

            @Override
            public String getAddress() {
                return DDS.BUS_SERVER_ADDR;
            }

            @Override
            public void onJoin() {
                bc.subscribe("app.test.topic");
                bc.call("/bus/sync");
                joined.countDown();
            }

            @Override
            public void onMessage(String topic, byte[]... parts) {
                heardByNode.add(topic + ":" + new String(parts[0]));
            }
        };
        listener.start();
        assertTrue(joined.await(10, TimeUnit.SECONDS));
        DuiMainProcess.get().publish("app.test.topic", new String[]{"hello"});
        assertEquals("app.test.topic:hello", heardByNode.poll(10, TimeUnit.SECONDS));
        listener.stop();

        // text input comes back as what was heard
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        DDS.getInstance().getAgent().subscribe("context.input.text", (topic, data) -> heard.add(data));
        DuiMainProcess.get().sendText("打开音乐");
        JSONObject input = new JSONObject(heard.poll(10, TimeUnit.SECONDS));
        assertEquals("打开音乐", input.getString("text"));
        assertEquals(1, input.getInt("eof"));

        // logout's clearAuthCode reaches the engine; the null a failed bind passes is ignored
        BlockingQueue<String> cleared = new LinkedBlockingQueue<>();
        DDS.getInstance().getAgent().subscribe("local_auth.clear", (topic, data) -> cleared.add(topic));
        DuiMainProcess.get().setAuthInfo(null);
        DuiMainProcess.get().clearAuthCode();
        assertEquals("local_auth.clear", cleared.poll(10, TimeUnit.SECONDS));

        DuiDialogMainProcessService.get().releaseDuiDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DDS.INIT_COMPLETE_NONE, DDS.getInstance().getInitStatus());
    }
}
