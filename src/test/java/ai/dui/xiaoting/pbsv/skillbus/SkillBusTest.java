package ai.dui.xiaoting.pbsv.skillbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestExecutor;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.model.ListResponse;
import ai.dui.xiaoting.pbsv.skillbus.export.model.TextResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.engine.DialogCloud;

/**
 * Skills on the engine stand-in's bus: the app's DuiAgent joins at the address the engine
 * broadcasts, and a "cloud" node on the same bus plays the dialog manager.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillBusTest {

    private DialogCloud cloud;
    /** What a test subscribed: DuiAgent outlives the test and would subscribe it on the next bus. */
    private final List<Runnable> unsubscribes = new ArrayList<>();

    @Before
    public void joinEngineBus() throws Exception {
        cloud = DialogCloud.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void leave() {
        unsubscribes.forEach(Runnable::run);
        DuiAgent.get().leave();
        cloud.close();
    }

    @Test
    public void cloudCommandReachesObserverRegisteredThroughSkillClient() throws Exception {
        BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        CommandObserver observer = (command, params) -> calls.add(command + " " + params);
        SkillClient.get().subscribe(observer, "sys.action.call");
        unsubscribes.add(() -> SkillClient.get().unsubscribe(observer));

        cloud.sync();
        cloud.publish("command://sys.action.call", "{\"contact\":\"张三\"}");
        String call = calls.poll(10, TimeUnit.SECONDS);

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

        JSONObject text = new JSONObject(cloud.ask("native://wallet.balance", "{}"));
        assertEquals("text", text.getString("type"));
        assertEquals(0, text.getJSONObject("extras").getInt("errId"));
        assertEquals("支付宝", text.getJSONObject("extras").getString("app"));

        JSONObject list = new JSONObject(cloud.ask("native://phone.acquire.contacts", "{\"name\":\"张三\"}"));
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
        // DdsNode's and NaviService's order: skill id, task, intent, slots
        SkillClient.get().triggerIntent("2019042400000513", "接收微信", "接收微信", "");

        JSONObject intent = new JSONObject(
                cloud.answers("input.intent").poll(10, TimeUnit.SECONDS));
        assertEquals("2019042400000513", intent.getString("skill"));
        assertEquals("接收微信", intent.getString("task"));
        assertEquals("接收微信", intent.getString("intent"));
        assertTrue(!intent.has("slots"));
    }
}
