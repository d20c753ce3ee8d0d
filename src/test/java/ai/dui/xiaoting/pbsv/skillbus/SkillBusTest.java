package ai.dui.xiaoting.pbsv.skillbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestExecutor;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.model.ListResponse;
import ai.dui.xiaoting.pbsv.skillbus.export.model.TextResponse;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quavador.dui.BaseNode;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.engine.DdsEngineStandIn;

/**
 * Skills on the engine stand-in's bus: the app's DuiAgent joins at the address the engine
 * broadcasts, and a "cloud" node on the same bus plays the dialog manager.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillBusTest {

    private DdsEngineStandIn engine;
    private Cloud cloud;
    /** What a test subscribed: DuiAgent outlives the test and would subscribe it on the next bus. */
    private final List<Runnable> unsubscribes = new ArrayList<>();

    @Before
    public void joinEngineBus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String address;
        try (ServerSocket probe = new ServerSocket(0)) {
            address = "127.0.0.1:" + probe.getLocalPort();
        }
        engine = new DdsEngineStandIn(app, Collections.singletonMap("LBRIDGE_ADDR", address));

        // process start, then the engine's address as the dialog service broadcasts it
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
        unsubscribes.forEach(Runnable::run);
        DuiAgent.get().leave();
        cloud.stop();
        engine.close();
    }

    @Test
    public void cloudCommandReachesObserverRegisteredThroughSkillClient() throws Exception {
        BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        CommandObserver observer = (command, params) -> calls.add(command + " " + params);
        SkillClient.get().subscribe(observer, "sys.action.call");
        unsubscribes.add(() -> SkillClient.get().unsubscribe(observer));

        String call = untilAnswered(calls,
                () -> cloud.publish("command://sys.action.call", "{\"contact\":\"张三\"}"));

        assertEquals("sys.action.call {\"contact\":\"张三\"}", call);
    }

    @Test
    public void nativeApiQueriesAreAnsweredWithTextAndListResponses() throws Exception {
        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequest(String query, String params, RequestExecutor executor) {
                if ("wallet.balance".equals(query)) {
                    TextResponse text = new TextResponse();
                    text.putExtra("errId", 0);
                    text.putExtra("app", "支付宝");
                    executor.response(text);
                } else {
                    ListResponse list = new ListResponse();
                    ListResponse.ListItem item = new ListResponse.ListItem();
                    item.setTitle("张三");
                    item.setSubTitle("13800000000");
                    item.putExtra("phone", "13800000000");
                    list.addItem(item);
                    list.putExtra("tts", "找到1联系人");
                    executor.response(list);
                }
            }
        };
        SkillClient.get().subscribe(observer, "wallet.balance", "phone.acquire.contacts");
        unsubscribes.add(() -> SkillClient.get().unsubscribe(observer));

        JSONObject text = new JSONObject(untilAnswered(cloud.answers("native://wallet.balance"),
                () -> cloud.publish("native://wallet.balance", "{}")));
        assertEquals("text", text.getString("type"));
        assertEquals(0, text.getJSONObject("extras").getInt("errId"));
        assertEquals("支付宝", text.getJSONObject("extras").getString("app"));

        JSONObject list = new JSONObject(untilAnswered(cloud.answers("native://phone.acquire.contacts"),
                () -> cloud.publish("native://phone.acquire.contacts", "{\"name\":\"张三\"}")));
        assertEquals("list", list.getString("type"));
        assertEquals("找到1联系人", list.getJSONObject("extras").getString("tts"));
        assertEquals(1, list.getJSONArray("widgets").length());
        JSONObject item = list.getJSONArray("widgets").getJSONObject(0);
        assertEquals("content", item.getString("type"));
        assertEquals("张三", item.getString("title"));
        assertEquals("13800000000", item.getString("subTitle"));
        assertEquals("13800000000", item.getJSONObject("extras").getString("phone"));
    }

    @Test
    public void triggerIntentReachesTheDialogAsCallersPassIt() throws Exception {
        // DdsNode's and NaviService's order: skill id, task, intent, slots (M15)
        SkillClient.get().triggerIntent("2019042400000513", "接收微信", "接收微信", "");

        JSONObject intent = new JSONObject(
                cloud.answers("input.intent").poll(10, TimeUnit.SECONDS));
        assertEquals("2019042400000513", intent.getString("skill"));
        assertEquals("接收微信", intent.getString("task"));
        assertEquals("接收微信", intent.getString("intent"));
        assertTrue(!intent.has("slots"));
    }

    /**
     * Publishes once the bus has every subscription the app made, and waits for the answer.
     */
    private String untilAnswered(BlockingQueue<String> answers, Runnable publish)
            throws InterruptedException {
        cloud.sync();
        publish.run();
        String answer = answers.poll(10, TimeUnit.SECONDS);
        if (answer == null) {
            throw new AssertionError("no answer");
        }
        return answer;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(met);
    }

    /**
     * The dialog manager's side: publishes commands and queries and collects the answers that
     * come back on input.dm.data.
     */
    private static class Cloud extends BaseNode {
        private static final String SYNC = "test.sync";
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
            bc.subscribe("input.dm.data", "input.intent", SYNC);
            bc.call("/bus/sync");
            joined = true;
        }

        @Override
        public void onMessage(String topic, byte[]... parts) {
            if ("input.dm.data".equals(topic)) {
                answers(str(parts[0])).add(str(parts[1]));
            } else {
                answers(topic).add(str(parts[0]));
            }
        }

        void publish(String topic, String params) {
            bc.publish(topic, params);
        }

        /**
         * Returns once the bus has taken what the app sent before: its subscriptions travel on
         * the app's own connection, in order ahead of this mark.
         */
        void sync() throws InterruptedException {
            String mark = UUID.randomUUID().toString();
            SkillClient.get().publish(SYNC, mark);
            String got;
            do {
                got = answers(SYNC).poll(10, TimeUnit.SECONDS);
                if (got == null) {
                    throw new AssertionError("bus not in sync");
                }
            } while (!mark.equals(got));
        }

        /**
         * What came back for one "native://" query, or on another topic.
         */
        BlockingQueue<String> answers(String query) {
            return answers.computeIfAbsent(query, q -> new LinkedBlockingQueue<>());
        }

        private static String str(byte[] b) {
            return new String(b, StandardCharsets.UTF_8);
        }
    }
}
