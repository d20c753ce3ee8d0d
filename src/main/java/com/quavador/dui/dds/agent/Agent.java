package com.quavador.dui.dds.agent;

import android.content.Context;
import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.agent.tts.TTSEngine;
import com.quavador.dui.dds.auth.AuthInfo;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;
import com.quavador.dui.dds.nodes.RecorderExNode;
import com.quavador.dui.oauth.TokenListener;
import com.quavador.dui.oauth.TokenResult;
import com.quavador.libbase.server.pcmserver.PcmServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The app's node on the DDS bus: what the app says to the dialog (text, intents, contexts,
 * vocabularies, dialog control) is published here, and the topics it listens to reach its
 * MessageObservers. Topics subscribed before the node has joined are subscribed on joining.
 */
public class Agent {
    private static final String TAG = "Agent";
    private static final String NODE_NAME = "dds_agent";

    private final Context context;
    private final Map<String, List<MessageObserver>> observers = new LinkedHashMap<>();
    private final TTSEngine ttsEngine;
    private final ASREngine asrEngine;

    private final BaseNode node = new BaseNode() {
        @Override
        public String getName() {
            return NODE_NAME;
        }

        @Override
        public String getAddress() {
            return DDS.BUS_SERVER_ADDR;
        }

        @Override
        public void onJoin() {
            super.onJoin();
            Set<String> topics;
            synchronized (observers) {
                topics = new HashSet<>(observers.keySet());
            }
            if (!topics.isEmpty()) {
                bc.subscribe(topics.toArray(new String[0]));
            }
        }

        @Override
        public void onMessage(String topic, byte[]... parts) {
            String data = parts != null && parts.length > 0 && parts[0] != null
                    ? new String(parts[0], StandardCharsets.UTF_8) : null;
            List<MessageObserver> targets;
            synchronized (observers) {
                List<MessageObserver> list = observers.get(topic);
                if (list == null) return;
                targets = new ArrayList<>(list);
            }
            for (MessageObserver observer : targets) {
                try {
                    observer.onMessage(topic, data);
                } catch (Exception e) {
                    AILog.e(TAG, "observer of " + topic + " failed: " + e);
                }
            }
        }
    };

    public Agent(Context context) {
        this.context = context;
        this.ttsEngine = new TTSEngine(this);
        this.asrEngine = new ASREngine(this);
    }

    public void start() {
        node.start();
    }

    public void stop() {
        node.stop();
    }

    public BusClient getBusClient() {
        return node.getBusClient();
    }

    public String getAddress() {
        return node.getAddress();
    }

    public TTSEngine getTTSEngine() {
        return ttsEngine;
    }

    public ASREngine getASREngine() {
        return asrEngine;
    }

    //========================= observers =========================

    public void subscribe(String topic, MessageObserver observer) {
        subscribe(new String[]{topic}, observer);
    }

    public void subscribe(String[] topics, MessageObserver observer) {
        List<String> added = new ArrayList<>();
        synchronized (observers) {
            for (String topic : topics) {
                List<MessageObserver> list = observers.get(topic);
                if (list == null) {
                    list = new ArrayList<>();
                    observers.put(topic, list);
                    added.add(topic);
                }
                if (!list.contains(observer)) list.add(observer);
            }
        }
        BusClient bc = getBusClient();
        if (bc != null && !added.isEmpty()) {
            bc.subscribe(added.toArray(new String[0]));
        }
    }

    public void unSubscribe(MessageObserver observer) {
        List<String> emptied = new ArrayList<>();
        synchronized (observers) {
            for (Map.Entry<String, List<MessageObserver>> e : new ArrayList<>(observers.entrySet())) {
                if (e.getValue().remove(observer) && e.getValue().isEmpty()) {
                    observers.remove(e.getKey());
                    emptied.add(e.getKey());
                }
            }
        }
        BusClient bc = getBusClient();
        if (bc != null && !emptied.isEmpty()) {
            bc.unsubscribe(emptied.toArray(new String[0]));
        }
    }

    //========================= dialog =========================

    public void startDialog() throws DDSNotInitCompleteException {
        publish("dialog.ctrl", "start");
    }

    public void stopDialog() throws DDSNotInitCompleteException {
        publish("dialog.ctrl", "close");
    }

    public void avatarClick(String type) throws DDSNotInitCompleteException {
        publish("ui.avatar.click", TextUtils.isEmpty(type) ? "tap" : type);
    }

    /**
     * Hands text to the dialog as if it had been heard.
     */
    public void sendText(String text) throws DDSNotInitCompleteException {
        publish("input.text", text);
    }

    public void triggerIntent(SkillIntent intent) throws DDSNotInitCompleteException {
        publish("input.intent", intent.toJson().toString());
    }

    /**
     * Returns the request id; the ContextIntent must name its skill.
     */
    public String updateSkillContext(ContextIntent contextIntent) throws DDSNotInitCompleteException {
        if (TextUtils.isEmpty(contextIntent.getSkillId())) {
            throw new IllegalArgumentException("updateSkillContext, ContextIntent must set skillId!");
        }
        String reqId = UUID.randomUUID().toString();
        publish("skill.settings", contextIntent.toString(), reqId, contextIntent.getSkillId());
        return reqId;
    }

    public String updateProductContext(ContextIntent contextIntent) throws DDSNotInitCompleteException {
        String reqId = UUID.randomUUID().toString();
        publish("system.settings", contextIntent.toString(), reqId);
        return reqId;
    }

    public void updateVocabs(VocabIntent vocabIntent) throws DDSNotInitCompleteException {
        try {
            publish("upload.vocab", vocabIntent.toJson(UUID.randomUUID().toString()).toString());
        } catch (JSONException e) {
            AILog.e(TAG, "updateVocabs: " + e.getMessage());
        }
    }

    /**
     * Audio recorded by the app, for the external recorder node.
     */
    public void feedPcm(byte[] pcm) {
        PcmServer.getInstance().publishPcm(RecorderExNode.PCM_TOPIC, pcm, null);
    }

    //========================= auth =========================

    /**
     * Hands the sign-in's authorisation code to the kernel's auth node, which exchanges it for the
     * device's tokens; the listener hears the outcome on a worker thread.
     */
    public void setAuthCode(final AuthInfo authInfo, final TokenListener listener)
            throws DDSNotInitCompleteException {
        checkInit();
        new Thread("dds-auth-code") {
            @Override
            public void run() {
                BusClient bc = getBusClient();
                String reply = bc != null
                        ? bc.call("/local_auth/auth_code", authInfo.toJson()).getStringResult() : null;
                if (listener == null) return;
                try {
                    JSONObject json = new JSONObject(reply == null ? "{}" : reply);
                    if (json.has("access_token")) {
                        listener.onSuccess(new TokenResult(json.optString("access_token"),
                                json.optString("refresh_token"), json.optLong("expires_in")));
                    } else {
                        listener.onError(json.optInt("errId", -1), json.optString("error", "no answer"));
                    }
                } catch (JSONException e) {
                    listener.onError(-1, e.getMessage());
                }
            }
        }.start();
    }

    public void clearAuthCode() throws DDSNotInitCompleteException {
        publish("local_auth.clear");
    }

    //========================= helpers =========================

    public void publish(String topic, String... args) throws DDSNotInitCompleteException {
        checkInit();
        BusClient bc = getBusClient();
        if (bc != null) {
            bc.publish(topic, (Object[]) args);
        } else {
            AILog.e(TAG, "publish " + topic + " failed due to null busclient");
        }
    }

    private void checkInit() throws DDSNotInitCompleteException {
        if (DDS.getInstance().getInitStatus() == DDS.INIT_COMPLETE_NONE) {
            throw new DDSNotInitCompleteException();
        }
    }
}
