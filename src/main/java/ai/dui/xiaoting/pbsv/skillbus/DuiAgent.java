package ai.dui.xiaoting.pbsv.skillbus;

import ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.TopicObserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dsk.duiwidget.DuiWidget;
import com.quavador.dui.dsk.duiwidget.NativeApiObserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's node on the dialog engine's bus. It joins the bus at the address that the engine
 * broadcasts (ACTION_DDS_ADDRESS) and leaves it on ACTION_DDS_RELEASE.
 * <p>
 * Observers are kept per topic: plain topics, "command://" commands and "native://" api queries.
 * Subscriptions made before the node has joined are only recorded, and every recorded topic is
 * subscribed on each join. Publishing while not joined is dropped and logged.
 */
public final class DuiAgent {

    private static final String TAG = "DuiAgent";

    static final String ACTION_DDS_ADDRESS = "app.intent.action.ACTION_DDS_ADDRESS";
    static final String ACTION_DDS_RELEASE = "app.intent.action.ACTION_DDS_RELEASE";
    static final String EXTRA_BUS_ADDRESS = "extra_bus_address";
    static final String EXTRA_PACKAGE_NAME = "extra_package_name";

    private static final String PREFIX_COMMAND = "command://";
    private static final String PREFIX_NATIVEAPI = "native://";
    private static final String NODE_NAME = "skillbus";

    private static final DuiAgent INSTANCE = new DuiAgent();

    private final ArrayObserver<TopicObserver> topicObservers = new ArrayObserver<>(null);
    private final ArrayObserver<CommandObserver> commandObservers =
            new ArrayObserver<>(PREFIX_COMMAND);
    private final ArrayObserver<NativeApiObserver> apiObservers =
            new ArrayObserver<>(PREFIX_NATIVEAPI);
    /**
     * Guards the observer lists together with the joined flag, so a subscription made while the
     * node joins is neither lost nor sent twice.
     */
    private final Object lock = new Object();

    private Context context;
    private volatile AgentNode node;

    public static DuiAgent get() {
        return INSTANCE;
    }

    private DuiAgent() {
    }

    /**
     * Listens for the engine's bus address and release. Runs once per application, at process
     * start.
     */
    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        if (INSTANCE.context == application) {
            return;
        }
        INSTANCE.context = application;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_DDS_ADDRESS.equals(intent.getAction())) {
                    // The address is for the core that serves this package.
                    String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
                    if (TextUtils.equals(packageName, context.getPackageName())) {
                        INSTANCE.join(intent.getStringExtra(EXTRA_BUS_ADDRESS));
                    }
                } else if (ACTION_DDS_RELEASE.equals(intent.getAction())) {
                    INSTANCE.leave();
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_DDS_ADDRESS);
        filter.addAction(ACTION_DDS_RELEASE);
        // Both broadcasts come from this app's own dialog service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            INSTANCE.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            INSTANCE.context.registerReceiver(receiver, filter);
        }
    }

    synchronized void join(String address) {
        Log.d(TAG, "join bus: " + address);
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (node != null) {
            if (address.equals(node.address)) {
                return;
            }
            leave();
        }
        node = new AgentNode(address);
        node.start();
    }

    synchronized void leave() {
        if (node != null) {
            Log.d(TAG, "leave bus: " + node.address);
            node.stop();
            node = null;
        }
    }

    public boolean isReady() {
        AgentNode n = node;
        return n != null && n.joined;
    }

    public void stopDialog() {
        publish("dialog.ctrl", "close");
    }

    public void stopListening() {
        publish("asr.ctrl", "stop");
    }

    public void sendText(String text) {
        publish("input.text", text);
    }

    /**
     * Starts the given intent of a skill, as SkillClient's callers pass it: skill id, task,
     * intent and slots (a JSON object, or empty for none).
     */
    public void triggerIntent(String skillId, String task, String intent, String slots) {
        Log.d(TAG, "triggerIntent, " + skillId + ":" + task + ":" + intent + ":" + slots);
        JSONObject json = new JSONObject();
        try {
            json.put("skill", skillId);
            json.put("task", task);
            json.put("intent", intent);
            if (!TextUtils.isEmpty(slots)) {
                json.put("slots", new JSONObject(slots));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        publish("input.intent", json.toString());
    }

    /**
     * Same as a tap on the avatar: starts a dialog, or ends the one running. properties (such as
     * the greeting to speak) go along when given.
     */
    public void avatarClick(String properties) {
        if (properties == null) {
            publish("ui.avatar.click", "tap");
        } else {
            publish("ui.avatar.click", "tap", properties);
        }
    }

    /**
     * Adds words to (append) or removes them from a vocabulary, returning the request id.
     */
    public String updateVocab(String vocabName, String[] words, boolean append) {
        String reqId = UUID.randomUUID().toString();
        JSONObject json = new JSONObject();
        try {
            json.put("reqId", reqId);
            json.put("type", "vocab");
            json.put("vocabName", vocabName);
            if (words != null) {
                JSONArray array = new JSONArray();
                for (String word : words) {
                    array.put(word);
                }
                json.put("vocabs", array);
            }
            json.put("method", append ? "POST" : "DELETE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        publish("upload.vocab", json.toString());
        return reqId;
    }

    /**
     * Answers the native api query: the widget goes to the dialog as the query's data; no widget
     * answers with the query error.
     */
    public void feedbackNativeApiResult(String query, DuiWidget widget) {
        if (widget == null) {
            publishSticky("input.dm.error", PREFIX_NATIVEAPI + query,
                    DuiWidget.create("080012",
                            "\u67e5\u8be2\u5f02\u5e38\uff0c\u6682\u65f6\u4e0d\u80fd\u4e3a\u4f60\u63d0\u4f9b\u670d\u52a1"));
        } else {
            publishSticky("input.dm.data", PREFIX_NATIVEAPI + query, widget.toString());
        }
    }

    public void publish(String topic, String... content) {
        BusClient bc = busClient();
        if (bc != null) {
            bc.publish(topic, (Object[]) content);
        } else {
            Log.e(TAG, "publish " + topic + " failed: not joined");
        }
    }

    public void publishSticky(String topic, String... content) {
        BusClient bc = busClient();
        if (bc != null) {
            bc.publishSticky(topic, (Object[]) content);
        } else {
            Log.e(TAG, "publishSticky " + topic + " failed: not joined");
        }
    }

    public void subscribe(String[] topics, TopicObserver observer) {
        subscribe(topicObservers, topics, observer);
    }

    public void subscribe(String[] commands, CommandObserver observer) {
        subscribe(commandObservers, commands, observer);
    }

    public void subscribe(String[] apis, NativeApiObserver observer) {
        subscribe(apiObservers, apis, observer);
    }

    public void unSubscribe(TopicObserver observer) {
        unSubscribe(topicObservers, observer);
    }

    public void unSubscribe(CommandObserver observer) {
        unSubscribe(commandObservers, observer);
    }

    public void unSubscribe(NativeApiObserver observer) {
        unSubscribe(apiObservers, observer);
    }

    private <T> void subscribe(ArrayObserver<T> observers, String[] topics, T observer) {
        synchronized (lock) {
            List<String> added = observers.addTopic(topics, observer);
            BusClient bc = busClient();
            if (bc != null && !added.isEmpty()) {
                bc.subscribe(added.toArray(new String[0]));
            }
        }
    }

    private <T> void unSubscribe(ArrayObserver<T> observers, T observer) {
        synchronized (lock) {
            List<String> removed = observers.removeObserver(observer);
            BusClient bc = busClient();
            if (bc != null && !removed.isEmpty()) {
                bc.unsubscribe(removed.toArray(new String[0]));
            }
        }
    }

    /**
     * A copy, so an observer may unsubscribe from inside its callback.
     */
    private <T> List<T> observersOf(ArrayObserver<T> observers, String topic) {
        synchronized (lock) {
            List<T> list = observers.getObservers(topic);
            return list == null ? new ArrayList<T>() : new ArrayList<>(list);
        }
    }

    private static <T> void subscribeAll(BusClient bc, ArrayObserver<T> observers) {
        Set<String> topics = observers.getTopics();
        if (!topics.isEmpty()) {
            bc.subscribe(topics.toArray(new String[0]));
        }
    }

    private BusClient busClient() {
        AgentNode n = node;
        return n != null && n.joined ? n.getBusClient() : null;
    }

    private void dispatch(String topic, byte[][] message) {
        if (topic.startsWith(PREFIX_COMMAND)) {
            String command = topic.substring(PREFIX_COMMAND.length());
            String params = arg(message, 0);
            for (CommandObserver observer : observersOf(commandObservers, topic)) {
                observer.onCall(command, params);
            }
        } else if (topic.startsWith(PREFIX_NATIVEAPI)) {
            String api = topic.substring(PREFIX_NATIVEAPI.length());
            String params = arg(message, 0);
            for (NativeApiObserver observer : observersOf(apiObservers, topic)) {
                observer.onQuery(api, params);
            }
        } else {
            String[] args = new String[message == null ? 0 : message.length];
            for (int i = 0; i < args.length; i++) {
                args[i] = arg(message, i);
            }
            for (TopicObserver observer : observersOf(topicObservers, topic)) {
                // One failing observer does not keep the topic from the others.
                try {
                    observer.onReceived(topic, args);
                } catch (Exception e) {
                    Log.e(TAG, "observer of " + topic + " failed", e);
                }
            }
        }
    }

    private static String arg(byte[][] message, int index) {
        if (message == null || message.length <= index || message[index] == null) {
            return null;
        }
        return new String(message[index], StandardCharsets.UTF_8);
    }

    private class AgentNode extends BaseNode {
        private final String address;
        private volatile boolean joined;

        AgentNode(String address) {
            this.address = address;
        }

        @Override
        public String getName() {
            return NODE_NAME;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public void onJoin() {
            super.onJoin();
            synchronized (lock) {
                subscribeAll(bc, topicObservers);
                subscribeAll(bc, commandObservers);
                subscribeAll(bc, apiObservers);
                joined = true;
            }
        }

        @Override
        public void onExit() {
            joined = false;
            super.onExit();
        }

        @Override
        public void onMessage(String topic, byte[]... message) {
            dispatch(topic, message);
        }
    }
}
