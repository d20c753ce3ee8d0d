/*
 * Connects the app to DDS over a message bus. A singleton DdsClient owns a ClientNode that joins
 * the bus. Most public methods publish or call only when isReady() holds, meaning the node has
 * joined and the init broadcast reported success. start() registers a receiver for that broadcast
 * once, starts the node and asks DdsService to initialise. Observer topics are subscribed at once
 * if ready, otherwise in bulk by onJoin. Incoming topics are routed by prefix to command, native
 * API or message observers. The node also counts which caller ids hold the recorder and, while
 * busy, forwards fed PCM plus a computed volume.
 */
package ai.dui.sma.dds;

import ai.dui.sma.dds.service.DdsService;
import com.quavador.dui.dsk.duiwidget.DuiWidget;
import com.quavador.dui.dds.agent.ContextIntent;
import com.quavador.dui.dds.agent.SkillIntent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DDS 客户端类
 * <p>
 * 通过 BusClient 与 DDS 进行消息的发布和订阅.
 *
 * 该类也提供了TTS和ASR引擎的获取入口.
 */
public class DdsClient {
    /**
     * Receives topics that match neither the command nor the native prefix; onMessage passes the
     * first frame as message and the second frame, if present, as objName.
     */
    public interface MessageObserver {
        void onMessage(String topic, String message, String objName);
    }

    /**
     * Called by ClientNode.onMessage for topics that start with PREFIX_NATIVEAPI. The first
     * argument is the topic with the prefix removed, and the second is the first frame, or null
     * when there are no frames.
     */
    public interface NativeApiObserver {
        void onQuery(String query, String player);
    }

    /**
     * Called for topics that start with PREFIX_COMMAND, with the prefix removed from the command
     * and the first frame, if any, as player.
     */
    public interface CommandObserver {
        void onCall(String command, String player);
    }

    /**
     * Notified when the bus delivers sys.dialog.start or sys.dialog.end, in reverse order of
     * registration.
     */
    public interface DialogLifecycleObserver {
        void onStart();
        void onEnd();
    }

    /**
     * Single instance. Building it creates the ClientNode, so clientNode is non-null from then on.
     */
    private static final DdsClient DDS_CLIENT = new DdsClient();

    /**
     * Application context captured by start(); sendInitFinishBroadcast does nothing while it is
     * still null.
     */
    private static Context application;

    /**
     * Set only by initReceiver. isReady() stays false until DdsService reports success, even if
     * the bus node has joined.
     */
    private boolean ddsInited;

    /**
     * The message group is built with no prefix, and the other two with the same strings as
     * PREFIX_COMMAND and PREFIX_NATIVEAPI. Each group is locked on itself whenever it is changed
     * or read.
     */
    private final ArrayObserver<MessageObserver> messageObservers
            = new ArrayObserver<>(null);
    private final ArrayObserver<CommandObserver> commandObservers
            = new ArrayObserver<>("command://");
    private final ArrayObserver<NativeApiObserver> apiObservers
            = new ArrayObserver<>("native://");
    /**
     * Guarded by its own monitor. notifyDialogLifecycle copies it under that lock and calls the
     * observers outside it.
     */
    private final ArrayList<DialogLifecycleObserver> dialogLifecycleObservers = new ArrayList<>();

    private ClientNode clientNode;

    private static final String PREFIX_COMMAND = "command://";
    private static final String PREFIX_NATIVEAPI = "native://";
    private static final String TAG = "DdsClient";

    /**
     * DDS初始化完成广播, 发送给调用者
     *
     * @hide
     */
    public static final String ACTION_DDS_INIT_FINISH
            = "app.intent.action.dds.INIT_FINISH";
    /**
     * Static, so repeated start() calls register the receiver at most once per process.
     */
    private static boolean initReceiverRegistered = false;
    /**
     * Turns the init result from DdsService into ddsInited and rebroadcasts it to the app. The int
     * EXTRA_RETURN_RESULT must be exactly 0 for success; a missing extra defaults to -1 and counts
     * as failure.
     */
    private static BroadcastReceiver initReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("app.intent.dds.init".equals(intent.getAction())) {
                boolean init = intent.getIntExtra(
                        Intent.EXTRA_RETURN_RESULT, -1) == 0;
                DDS_CLIENT.ddsInited = init;
                sendInitFinishBroadcast(init);
            }
        }
    };

    /**
     * Callers should wait for ACTION_DDS_INIT_FINISH with a true result before relying on the
     * instance methods. Until then isReady() is false and most calls only log or do nothing.
     */
    public synchronized static void start(Context context, Configure config) {
        if (!initReceiverRegistered) {
            // 注册初始化广播监听
            IntentFilter initFilter = new IntentFilter("app.intent.dds.init");
            // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so apps outside
            // this one cannot deliver the init action to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(
                        initReceiver, initFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(
                        initReceiver, initFilter);
            }
            initReceiverRegistered = true;
        }
        // start busClient
        DDS_CLIENT.start();

        // Stored before the service is started, so the init result broadcast can already be resent
        // to this package when it arrives.
        application = context.getApplicationContext();
        Intent intent = new Intent(context, DdsService.class);
        intent.setAction("app.intent.dds.init");
        intent.putExtra("extra_configure", config);
        // The configuration travels as an intent extra, so Configure must be storable in an
        // Intent.
        context.startService(intent);
    }

    /**
     * Ask the DdsService to finish. The local busClient and the init receiver
     * stay as they are.
     *
     * @param context context
     */
    public synchronized static void stop(Context context) {
        // The finish request is sent through startService with a distinct action rather than
        // stopService, so DdsService handles it like any other command.
        Intent intent = new Intent(context, DdsService.class);
        intent.setAction("app.intent.dds.finish");
        context.startService(intent);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; it does not send the init action,
     * so it does not set up DDS.
     */
    public static void bind(Context context, ServiceConnection conn) {
        Intent intent = new Intent(context, DdsService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public static void unbind(Context context, ServiceConnection conn) {
        context.unbindService(conn);
    }

    public static DdsClient get() {
        return DDS_CLIENT;
    }

    /**
     * Like the other publishers below, this sends nothing while isReady() is false and only logs
     * an error.
     */
    public void startDialog() {
        if (isReady()) {
            clientNode.getBusClient().publish("dialog.ctrl", "start");
        } else {
            AILog.e(TAG, "startDialog failed due to null busclient");
        }
    }

    public void stopDialog() {
        if (isReady()) {
            clientNode.getBusClient().publish("dialog.ctrl", "close");
        } else {
            AILog.e(TAG, "stopDialog failed due to null busclient");
        }
    }

    /**
     * Builds a JSON object with skill, task, intent and, if given, slots parsed as JSON. Invalid
     * slots text throws inside the try, so the object is still published without slots.
     */
    public void triggerIntent(String skillId, String taskId, String intentId,
                                     String slots) {
        AILog.i(TAG, "triggerIntent, " + skillId + ":" + taskId + ":" + intentId +
                ":" + (slots == null ? "null" : slots));
        if (isReady()) {
            JSONObject json = new JSONObject();
            try {
                json.put("skill", skillId);
                json.put("task", taskId);
                json.put("intent", intentId);
                if (!TextUtils.isEmpty(slots)) {
                    json.put("slots", new JSONObject(slots));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            clientNode.getBusClient().publish("input.intent", json.toString());
        } else {
            AILog.e(TAG, "triggerIntent failed due to null busclient");
        }
    }

    /**
     * Trigger intent from app.
     *
     * @param skillIntent the intent to publish
     */
    public void triggerIntent(SkillIntent skillIntent) {
        AILog.i(TAG, "triggerIntent, skillIntent " + skillIntent.toString());
        if (isReady()) {
            clientNode.getBusClient().publish("input.intent", skillIntent.toJson().toString());
        } else {
            AILog.e(TAG, "triggerIntent failed due to null busclient");
        }
    }

    /**
     * Publishes the fixed payload tap; the overload below adds an audio argument as a further
     * frame.
     */
    public void avatarClick() {
        if (isReady()) {
            clientNode.getBusClient().publish("ui.avatar.click", "tap");
        } else {
            AILog.e(TAG, "avatarClick failed due to null busclient");
        }
    }

    public void avatarClick(String audio) {
        if (isReady()) {
            clientNode.getBusClient().publish("ui.avatar.click", "tap", audio);
        } else {
            AILog.e(TAG, "avatarClick failed due to null busclient");
        }
    }

    /**
     * Publish string text to busclient.
     *
     * @param text
     */
    public void sendText(String text) {
        if (isReady()) {
            clientNode.getBusClient().publish("input.text", text);
        } else {
            AILog.e(TAG, "feedText failed due to null busclient");
        }
    }

    /**
     * Calls a bus RPC synchronously and decodes the reply bytes with the platform charset. It
     * returns an empty string when not ready or when the reply is missing.
     */
    public String getDeviceName() {
        String name = "";
        if (isReady()) {
            BusClient.RPCResult result = clientNode.getBusClient().call("/local_auth/device/name");
            if (result != null && result.retval != null) {
                name = new String(result.retval);
            }
        }

        return name;
    }

    /**
     * get dds's global config wakeup's greetings and return a sting array
     * which contains all greetings.
     *
     * @return the greetings, or a default greeting on error
     */
    public String[] getDDSConfigMainWakeupGreets() {
        // Reads the path wakeup.majorword[0].greeting from the global config JSON. A missing key,
        // an empty majorword array or any other parse error leaves greetings null, which selects
        // the single default greeting below.
        String[] greetings = null;
        if (isReady()) {
            BusClient.RPCResult result = clientNode.getBusClient().
                    call("/local_keys/global_config", "get");
            if (result != null && result.retval != null) {
                try {
                    JSONObject globalConfig = new JSONObject(new String(result.retval));
                    JSONObject wakeupConfig = globalConfig.getJSONObject("wakeup");
                    JSONArray greetingArray = wakeupConfig.getJSONArray("majorword")
                            .getJSONObject(0).getJSONArray("greeting");
                    greetings = new String[greetingArray.length()];
                    // Filling from the end still writes index i from element i, so the array keeps
                    // the config's order.
                    for (int i = greetings.length - 1; i >= 0; --i) {
                        greetings[i] = greetingArray.getString(i);
                    }
                    AILog.d(TAG, "dds main wakeup greet: " +
                            Arrays.toString(greetings));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (greetings == null) {
            AILog.e(TAG, "get dds main wakeup greet config error");
            greetings = new String[] {"\u6211\u5728"};
        }

        return greetings;
    }

    /**
     * Publish the skill's context.
     *
     * @param context must have a skill id
     * @return the request id
     */
    public String updateSkillContext(ContextIntent context) {
        // Checked before any id is generated, so a missing skill id throws even when the client is
        // not ready.
        if (TextUtils.isEmpty(context.getSkillId())) {
            throw new IllegalArgumentException("updateSkillContext, " +
                    "ContextIntent must set skillId!");
        }

        // The id is generated and returned even if nothing is published. The caller cannot tell
        // from the return value whether the publish happened.
        String reqId = UUID.randomUUID().toString();
        if (isReady()) {
            // The skill id goes as a separate frame after the request id, while
            // updateProductContext sends only payload and request id.
            clientNode.getBusClient().publish("skill.settings",
                    context.toString(), reqId, context.getSkillId());
        } else {
            AILog.e(TAG, "updateSkillContext failed due to null busclient");
        }

        return reqId;
    }

    /**
     * Publish the product's context.
     *
     * @return the request id
     */
    public String updateProductContext(ContextIntent context) {
        String reqId = UUID.randomUUID().toString();
        if (isReady()) {
            clientNode.getBusClient().publish("system.settings",
                    context.toString(), reqId);
        } else {
            AILog.e(TAG, "updateProductContext failed due to null busclient");
        }

        return reqId;
    }

    public void clearAuthCode() {
        if (isReady()) {
            // Topic-only publish with no payload frames; it does nothing when not ready and logs
            // nothing.
            clientNode.getBusClient().publish("app.topic.clear.AUTH_CODE");
        }
    }

    /**
     * Feed pcm data to busclient pcm topic.
     *
     * @param pcmData has no encoding
     */
    public void feedPcm(byte[] pcmData) {
        if (isReady()) {
            // Delegated to ClientNode, which decides by recorder state whether the data reaches
            // the local recorder topics.
            clientNode.feedPcm(pcmData);
        }
    }

    /**
     * Publish message to particular message topic to DDS.
     *
     * @param topic the topic which will be published
     */
    public void publish(String topic, String... args) {
        if (isReady()) {
            clientNode.getBusClient().publish(topic, args);
        }
    }

    /**
     * Publish sticky message to particular message topic to DDS.
     *
     * @param topic the topic which will be published
     */
    public void publishSticky(String topic, String... args) {
        if (isReady()) {
            clientNode.getBusClient().publishSticky(topic, args);
        }
    }

    /**
     * Package-private synchronous RPC that returns null when not ready, the same value a caller
     * sees for a null reply.
     */
    BusClient.RPCResult call(String topic, String... args) {
        if (isReady()) {
            return clientNode.getBusClient().call(topic, args);
        }

        return null;
    }

    // -----------------------------------------------------------------------
    // ** interface to register observers 						     **
    // -----------------------------------------------------------------------

    public void registerMessageObserver(String[] topics, MessageObserver observer) {
        // Subscribes only to the list that addTopic returns, and only when ready; when not ready,
        // onJoin subscribes every stored topic later.
        synchronized (messageObservers) {
            List<String> unflattedTopics = messageObservers.addTopic(topics, observer);
            if (isReady() && !unflattedTopics.isEmpty()) {
                clientNode.getBusClient().subscribe(unflattedTopics.toArray(new String[]{}));
            }
        }
    }

    public void unregisterMessageObserver(MessageObserver observer) {
        synchronized (messageObservers) {
            // The unsubscribe list comes from removeObserver, so which topics are dropped from the
            // bus is decided there, not here.
            List<String> unflattedTopics = messageObservers.removeObserver(observer);
            if (isReady() && !unflattedTopics.isEmpty()) {
                clientNode.getBusClient().unsubscribe(unflattedTopics.toArray(new String[]{}));
            }
        }
    }

    public void registerNativeApiObserver(String[] topics, NativeApiObserver observer) {
        synchronized (apiObservers) {
            List<String> unflattedTopics = apiObservers.addTopic(topics, observer);
            if (isReady() && !unflattedTopics.isEmpty()) {
                clientNode.getBusClient().subscribe(unflattedTopics.toArray(new String[]{}));
            }
        }
    }

    public void unregisterNativeApiObserver(NativeApiObserver observer) {
        synchronized (apiObservers) {
            List<String> unflattedTopics = apiObservers.removeObserver(observer);
            if (isReady() && !unflattedTopics.isEmpty()) {
                clientNode.getBusClient().unsubscribe(unflattedTopics.toArray(new String[]{}));
            }
        }
    }

    public void registerCommandObserver(String[] topics, CommandObserver observer) {
        synchronized (commandObservers) {
            List<String> unflattedTopics = commandObservers.addTopic(topics, observer);
            if (isReady() && !unflattedTopics.isEmpty()) {
                clientNode.getBusClient().subscribe(unflattedTopics.toArray(new String[]{}));
            }
        }
    }

    public void unregisterCommandObserver(CommandObserver observer) {
        synchronized (commandObservers) {
            List<String> unflattedTopics = commandObservers.removeObserver(observer);
            if (isReady() && !unflattedTopics.isEmpty()) {
                clientNode.getBusClient().unsubscribe(unflattedTopics.toArray(new String[]{}));
            }
        }
    }

    public void registerDialogLifecycleObserver(DialogLifecycleObserver observer) {
        synchronized (dialogLifecycleObservers) {
            // Adding the same observer twice has no effect, so each registered observer is called
            // once per event.
            if (!dialogLifecycleObservers.contains(observer)) {
                dialogLifecycleObservers.add(observer);
            }
        }
    }

    public void unregisterDialogLifecycleObserver(DialogLifecycleObserver observer) {
        synchronized (dialogLifecycleObservers) {
            dialogLifecycleObservers.remove(observer);
        }
    }

    // return native api
    public void feedNativeApiResult(String query, DuiWidget content) {
        if (content == null) {
            clientNode.publishSticky("input.dm.error", "native://" + query,
                    DuiWidget.create("080012",
                            "\u67e5\u8be2\u5f02\u5e38\uff0c\u6682\u65f6\u4e0d\u80fd\u4e3a\u4f60\u63d0\u4f9b\u670d\u52a1"));
        } else {
            clientNode.publishSticky("input.dm.data", "native://" + query,
                    content.toString());
        }
    }

    /**
     * Builds a vocab request with method POST to add or DELETE to remove. A null vocabs array
     * omits the vocabs key. Unlike the other publishers, this checks only that the bus client
     * exists, not isReady().
     */
    public String updateVocab(String vocabName, String[] vocabs, boolean add) {
        String reqId = UUID.randomUUID().toString();
        BusClient busClient = clientNode.getBusClient();
        if (null != busClient) {
            JSONObject json = new JSONObject();
            try {
                json.put("reqId", reqId);
                json.put("type", "vocab");
                json.put("vocabName", vocabName);
                if (null != vocabs) {
                    JSONArray array = new JSONArray();
                    for (String vocab : vocabs) {
                        array.put(vocab);
                    }
                    json.put("vocabs", array);
                }
                json.put("method", add ? "POST" : "DELETE");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            busClient.publish("upload.vocab", json.toString());
        } else {
            log("updateVocab failed due to null busclient");
        }
        return reqId;
    }

    /**
     * Joins the bus through the node. Observer subscriptions and the connected flag follow in
     * onJoin.
     */
    private void start() {
        clientNode.start();
    }

    private void stop() {
        clientNode.stop();
    }

    /**
     * Get Dds tts engine instance.
     *
     * @return
     */
    public static TtsEngine getTtsEngine() {
        return TtsEngine.getInstance();
    }

    /**
     * Get Dds asr engine instance.
     *
     * @return
     */
    public static AsrEngine getAsrEngine() {
        return AsrEngine.getInstance();
    }

    /**
     * Bus node named sma_client. It subscribes to recorder and dialog topics on join, dispatches
     * incoming messages to the outer observer groups, and keeps the recorder holder list that
     * drives the idle/busy state.
     */
    private class ClientNode extends BaseNode {
        private static final String TAG = "ReceiverNode";
        private static final String NODE_NAME = "sma_client";
        private static final String STATE_IDLE = "idle";
        private static final String STATE_BUSY = "busy";

        private static final String CHANNEL_MONO = "mono";
        /**
         * Switched to busy only when the first holder arrives, and back to idle when the last
         * holder leaves, on stopall or on exit. feedPcm checks it before forwarding audio.
         */
        private String mState = STATE_IDLE;
        /**
         * Reused between calls while the PCM buffer length stays the same, to avoid reallocating
         * for each volume reading.
         */
        private short[] mVolumeBuffer;
        private boolean mEnableVolume = true;
        /**
         * Set in onJoin and cleared in onExit; isReady() depends on it.
         */
        private boolean connected = false;

        private boolean isConnected() {
            return connected;
        }

        @Override
        public void onJoin() {
            super.onJoin();
            connected = true;
            // Recorder and dialog topics are subscribed here, not through the observer groups, so
            // they reach this node whatever observers are registered.
            bc.subscribe("sys.vad.begin", "sys.vad.end",
                    "recorder.ctrl", "recorder.enable_volume",
                    "sys.dialog.start", "sys.dialog.end");
            // Resubscribes every topic stored by observers that registered while the node was not
            // joined, since register calls only subscribe when ready.
            Set<String> topics = messageObservers.getTopics();
            if (!topics.isEmpty()) {
                bc.subscribe(topics.toArray(new String[]{}));
            }

            topics = commandObservers.getTopics();
            if (!topics.isEmpty()) {
                bc.subscribe(topics.toArray(new String[]{}));
            }

            topics = apiObservers.getTopics();
            if (!topics.isEmpty()) {
                bc.subscribe(topics.toArray(new String[]{}));
            }
            // Asks for the current DDS state right after joining so listeners get it without
            // waiting for the next change.
            bc.publish("app.topic.get.DDS_STATE");
        }

        @Override
        public void onExit() {
            super.onExit();
            connected = false;
            bc.unsubscribe("sys.vad.begin", "sys.vad.end",
                    "recorder.ctrl", "recorder.enable_volume",
                    "sys.dialog.start", "sys.dialog.end");
            // Publishes idle on leaving, but the holder list is not cleared here.
            updateState(STATE_IDLE);
        }

        @Override
        public void dump(PrintWriter writer) {
            super.dump(writer);
        }

        @Override
        public String getAddress() {
            return "127.0.0.1:50001";
        }

        @Override
        public String getName() {
            return NODE_NAME;
        }

        /**
         * Caller ids currently holding the recorder, in arrival order with no duplicates. It is
         * changed by recorder.ctrl messages and the /local_recorder RPCs.
         */
        private ArrayList<String> clients = new ArrayList<>();

        @Override
        public void onMessage(String topic, byte[]... message) throws Exception {
            DdsClient.this.log(topic);
            if ("recorder.ctrl".equals(topic)) {
                // For recorder.ctrl the first frame is the command and the second is the caller
                // id. The command is decoded before checkArgs runs, so an empty frame array throws
                // here first.
                String command = new String(message[0]);
                if (command.equals("start")) {
                    checkArgs(message);
                    String id = new String(message[1]);
                    AILog.d(TAG, "recorder.ctrl" +
                            "\t" + command + "\t" + id);
                    // State becomes busy only when request() reports the first holder. A second
                    // caller joining an already busy recorder publishes nothing.
                    if (request(id)) {
                        AILog.i(TAG, "recoder start:" + id);
                        updateState(STATE_BUSY);
                    }
                    AILog.d(TAG, getClients());
                } else if (command.equals("stop")) {
                    checkArgs(message);
                    String id = new String(message[1]);
                    AILog.d(TAG, "recorder.ctrl" +
                            "\t" + command + "\t" + id);
                    if (abandon(id)) {
                        AILog.i(TAG, "recoder stop:" + id);
                        updateState(STATE_IDLE);
                    }
                } else if (command.equals("stopall")) {
                    clearClients();
                    updateState(STATE_IDLE);
                }
            } else if (topic.equals("recorder.enable_volume")) {
                String enable = new String(message[0]);
                // Any value other than the exact string true turns volume publishing off.
                mEnableVolume = enable.equals("true");
            } else if (topic.equals("sys.dialog.start") ||
                    topic.equals("sys.dialog.end")) {
                notifyDialogLifecycle(topic);
            }

            // Runs for every topic, including the recorder and dialog topics handled above. Those
            // fall into the final branch and also reach any message observers subscribed to them.
            if (topic.startsWith(PREFIX_COMMAND)) {
                List<CommandObserver> commands;
                synchronized (commandObservers) { // lock to process the observer observers
                    // The observer list is fetched under the lock and the callbacks run outside
                    // it. An observer may therefore register or unregister from inside its
                    // callback without deadlocking.
                    commands = commandObservers.getObservers(topic);
                }
                if (commands != null && !commands.isEmpty()) {
                    String command = topic.replace(PREFIX_COMMAND, "");
                    String player = null;
                    if (message.length > 0) {
                        player = new String(message[0]);
                    }
                    // Exceptions from command and native API observers are not caught, so they
                    // leave onMessage and stop the remaining observers. Message observers below
                    // are guarded one by one.
                    for (CommandObserver observer : commands) {
                        observer.onCall(command, player);
                    }
                }
            } else if (topic.startsWith(PREFIX_NATIVEAPI)) { // 本地RPC
                List<NativeApiObserver> apis;
                synchronized (apiObservers) { // lock to process the observer observers
                    apis = apiObservers.getObservers(topic);
                }
                if (apis != null && !apis.isEmpty()) {
                    String api = topic.replace(PREFIX_NATIVEAPI, "");
                    String query = null;
                    if (message.length > 0) {
                        query = new String(message[0]);
                    }

                    for (NativeApiObserver observer : apis) {
                        observer.onQuery(api, query);
                    }
                }
            } else {
                List<MessageObserver> observers;
                synchronized (messageObservers) { // lock to process the observer observers
                    observers = messageObservers.getObservers(topic);
                }
                if (observers != null && !observers.isEmpty()) {
                    String payload = null;
                    String channel = null;
                    for (MessageObserver observer : observers) {
                        try {
                            if (message == null) {
                                observer.onMessage(topic, null, null);
                            } else if (message.length >= 2) {
                                channel = new String(message[1]);
                                payload = new String(message[0]);
                                observer.onMessage(topic, payload, channel);
                            } else if (message.length == 1) {
                                payload = new String(message[0]);
                                observer.onMessage(topic, payload, null);
                            } else {
                                observer.onMessage(topic, null, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public BusClient.RPCResult onCall(final String topic, byte[]... message) throws Exception {
            if ("/local_recorder/start".equals(topic)) {
                checkArgs(message);
                String id = new String(message[0]);
                AILog.d(TAG, "/local_recorder/start" +
                        "\t" + id);
                if (request(id)) {
                    AILog.i(TAG, "recoder start:" + id);
                    updateState(STATE_BUSY);
                }
                AILog.d(TAG, getClients());
            } else if ("/local_recorder/stop".equals(topic)) {
                checkArgs(message);
                String id = new String(message[0]);
                AILog.d(TAG, "/local_recorder/stop" +
                        "\t" + id);
                if (abandon(id)) {
                    AILog.i(TAG, "recoder stop:" + id);
                    updateState(STATE_IDLE);
                }
            } else if ("/local_recorder/stop_all".equals(topic)) {
                clearClients();
                updateState(STATE_IDLE);
            } else {
                AILog.w(TAG, "Unsupported RPC: " + topic);
            }
            return null;
        }

        /**
         * Only ensures at least one frame; the message text names start and stop.
         */
        private void checkArgs(byte[]... args) {
            if (args == null || args.length == 0) {
                throw new IllegalArgumentException("/local_recorder/start"
                        + " or " + "stop" + " " +
                        "needs argument to identify caller. " +
                        "For example: bc.call('" + "/local_recorder/start" +
                        "', 'wakeup')");
            }
        }

        /**
         * Returns true only if the list was empty before this call. For example, starting with [],
         * request(wakeup) gives true and [wakeup]; request(asr) then gives false and [wakeup,
         * asr]. Repeating an id already held returns false and adds nothing.
         */
        private boolean request(String id) {
            boolean first = clients.size() == 0; // first comer, then start recoding
            if (!clients.contains(id)) {
                clients.add(id);
                return first;
            }
            return first;
        }

        /**
         * Returns true only when the id was present and its removal empties the list. From
         * [wakeup, asr], abandon(wakeup) gives false, abandon(asr) gives true, and abandoning an
         * unknown id gives false.
         */
        private boolean abandon(String id) {
            boolean contains = clients.contains(id);
            if (contains) {
                clients.remove(id);
                boolean end = clients.size() == 0; // the last one, then stop recording.
                return end;
            }
            return false;
        }

        private void clearClients() {
            clients.clear();
        }

        private String getClients() {
            StringBuilder builder = new StringBuilder("====Clients list: ");
            for (String client : clients) {
                builder.append(client).append("\t");
            }
            builder.append("=====");
            return builder.toString();
        }

        private void feedPcm(byte[] pcmData) {
            // The vprint_recorder.pcm copy is published on every call whatever the state. The
            // local recorder stream and the volume are sent only while busy.
            bc.publish("vprint_recorder.pcm", new byte[][]{pcmData});
            if (!STATE_BUSY.equals(mState)) return;
            if (bc == null) return;
            feedPcmInner(pcmData);
        }

        private void feedPcmInner(byte[] pcmData) {
            // The recorder frame carries the channel name mono before the raw PCM bytes.
            bc.publish("local_recorder.pcm",
                    CHANNEL_MONO.getBytes(),
                    pcmData);
            sendRecorderVolume(bc, pcmData);
        }

        private void sendRecorderVolume(BusClient bc, byte[] pcmData) {
            if (mEnableVolume) {
                // The buffer is read as 16-bit little-endian samples, since getVolume is called
                // with one byte per sample and steps two bytes at a time.
                bc.publish("local_recorder.volume",
                        Integer.toString(getVolume(pcmData, 1)));
            }
        }

        private void updateState(String state) {
            // The field is updated even without a bus client, so feedPcm gating stays correct, and
            // only the publish of {"state": ...} is skipped.
            mState = state;
            if (bc != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("state", state);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bc.publish("local_recorder.state", json.toString());
            }
        }

        private void notifyDialogLifecycle(String event) {
            DialogLifecycleObserver[] dialogLifecycleObservers;
            // Copies the list under the outer lock so observers can change registrations during
            // the callbacks without a ConcurrentModificationException.
            synchronized (DdsClient.this.dialogLifecycleObservers) {
                dialogLifecycleObservers = DdsClient.this.dialogLifecycleObservers
                        .toArray(new DialogLifecycleObserver[]{});
            }
            if ("sys.dialog.start".equals(event)) {
                for (int i = dialogLifecycleObservers.length - 1; i >= 0; --i) {
                    dialogLifecycleObservers[i].onStart();
                }
            } else if ("sys.dialog.end".equals(event)) {
                for (int i = dialogLifecycleObservers.length - 1; i >= 0; --i) {
                    dialogLifecycleObservers[i].onEnd();
                }
            }
        }

        /**
         * 获取音量
         *
         * @param barBuffer     pcm 数据buffer
         * @param bytesPSample pcm 数据采样的byte数
         * @return 不小于 0 的音量值
         */
        private int getVolume(byte[] barBuffer, int bytesPSample) {
            try {
                // Reallocation is keyed on the byte length, so one short per byte is kept for a
                // bytesPSample of 1.
                if (mVolumeBuffer == null || mVolumeBuffer.length != barBuffer.length) {
                    mVolumeBuffer = new short[barBuffer.length / bytesPSample];
                }
                for (int index = 0; index < barBuffer.length; index += bytesPSample * 2) {
                    // Combines a high byte (sign-extended) with an unsigned low byte into a signed
                    // 16-bit sample; bytes 0x00,0x80 give -32768.
                    mVolumeBuffer[index / (bytesPSample * 2)] = (short) ((barBuffer[index + 1] << 8)
                            | (barBuffer[index + 0] & 0xFF));
                }
                // After sorting, index 0 holds the most negative sample, whose square is used as
                // the peak power.
                Arrays.sort(mVolumeBuffer);
                // Maps power in dBFS from -80..0 onto 0..about 107. A minimum sample of -3277
                // gives a ratio of about 0.01, then -20 dB, then 60, times 120/90, which is 80. A
                // full-scale -32768 gives 107. A minimum of 0 gives log10(0) = -infinity, which
                // ends up as 0.
                int vol = (int) Math.round((10 * Math.log10(
                        mVolumeBuffer[0] * mVolumeBuffer[0] / (32768d * 32768)) + 80) * 120 / 90);
                vol = vol > 0 ? vol : 0;
                return vol;
            } catch (Throwable t) {
                // Any failure, for example an odd-length buffer reading past its end, yields
                // volume 0 instead of an error.
                return 0;
            }
        }
    }

    private DdsClient() {
        clientNode = new ClientNode();
    }

    public boolean isReady() {
        // Needs both the bus connection from onJoin and the success flag from the init broadcast;
        // either one alone is not enough.
        return clientNode != null && clientNode.isConnected() && ddsInited;
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * The boolean result is sent as an explicit broadcast to this app's own package, while the
     * received extra was an int.
     */
    private static void sendInitFinishBroadcast(boolean init) {
        if (application != null) {
            Intent intent = new Intent(ACTION_DDS_INIT_FINISH);
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, init);
            intent.setPackage(application.getPackageName());
            application.sendBroadcast(intent);
        }
    }
}
