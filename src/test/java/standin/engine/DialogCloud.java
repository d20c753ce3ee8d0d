package standin.engine;

import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;

import android.app.Application;
import android.content.Intent;

import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dui.BaseNode;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

/**
 * For tests: the engine stand-in's bus on a free port, the app's DuiAgent joined to it as at
 * process start, and this node on the same bus playing the dialog manager: it publishes commands
 * and native-API queries and collects what comes back (answers on input.dm.data by query, other
 * topics by topic).
 */
public final class DialogCloud extends BaseNode {
    private static final String SYNC = "test.sync";

    private final DdsEngineStandIn engine;
    private final String address;
    private final Map<String, BlockingQueue<String>> answers = new ConcurrentHashMap<>();
    private volatile boolean joined;

    private DialogCloud(DdsEngineStandIn engine, String address) {
        this.engine = engine;
        this.address = address;
    }

    /**
     * Starts the engine, sends its address as the dialog service broadcasts it, and returns once
     * the app and the cloud have joined.
     */
    public static DialogCloud start(Application app) throws Exception {
        String address;
        try (ServerSocket probe = new ServerSocket(0)) {
            address = "127.0.0.1:" + probe.getLocalPort();
        }
        DialogCloud cloud = new DialogCloud(
                new DdsEngineStandIn(app, Collections.singletonMap("LBRIDGE_ADDR", address)), address);
        app.sendBroadcast(new Intent("app.intent.action.ACTION_DDS_ADDRESS")
                .putExtra("extra_bus_address", address)
                .putExtra("extra_package_name", app.getPackageName()));
        Screens.await(() -> SkillClient.get().isReady());
        cloud.start();
        Screens.await(() -> cloud.joined);
        return cloud;
    }

    /** Leaves the bus and closes the engine. */
    public void close() {
        stop();
        engine.close();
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
        // the reply comes after the bus has taken the subscriptions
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

    public void publish(String topic, String params) {
        bc.publish(topic, params);
    }

    /**
     * What came back for one "native://" query, or on another topic.
     */
    public BlockingQueue<String> answers(String query) {
        return answers.computeIfAbsent(query, q -> new LinkedBlockingQueue<>());
    }

    /**
     * Returns once the bus has taken what the app sent before: its subscriptions travel on the
     * app's own connection, in order ahead of this mark.
     */
    public void sync() throws InterruptedException {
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
     * Asks once the app's subscriptions are on the bus: one query, one answer.
     */
    public String ask(String query, String params) throws InterruptedException {
        sync();
        BlockingQueue<String> queue = answers(query);
        queue.clear();
        publish(query, params);
        String answer = queue.poll(10, TimeUnit.SECONDS);
        if (answer == null) {
            throw new AssertionError("no answer to " + query);
        }
        return answer;
    }

    private static String str(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }
}
