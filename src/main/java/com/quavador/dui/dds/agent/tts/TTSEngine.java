package com.quavador.dui.dds.agent.tts;

import com.quavador.dui.dds.agent.Agent;
import com.quavador.dui.dds.agent.MessageObserver;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Speech output through the kernel: speak and shutup go out on the bus ("speak", "shutup"), and
 * the listener hears sys.tts.begin, sys.player.end / sys.tts.end and sys.tts.error for each
 * ttsId.
 */
public class TTSEngine {
    private final Agent agent;
    private volatile Callback listener;

    private final MessageObserver observer = new MessageObserver() {
        @Override
        public void onMessage(String topic, String data) {
            Callback cb = listener;
            if (cb == null) return;
            if ("sys.tts.error".equals(topic)) {
                cb.error(data);
                return;
            }
            try {
                JSONObject json = new JSONObject(data == null ? "{}" : data);
                String ttsId = json.optString("ttsId", "0");
                if ("sys.tts.begin".equals(topic)) {
                    cb.beginning(ttsId);
                } else {
                    cb.end(ttsId, json.optInt("status", 0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    public TTSEngine(Agent agent) {
        this.agent = agent;
        agent.subscribe(new String[]{"sys.tts.begin", "sys.player.end", "sys.tts.error"}, observer);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * priority 1 waits its turn; streamType is the AudioManager stream to play on.
     */
    public void speak(String text, int priority, String ttsId, int streamType)
            throws DDSNotInitCompleteException {
        agent.publish("speak", text, String.valueOf(priority), ttsId,
                String.valueOf(streamType));
    }

    public void shutup(String ttsId) throws DDSNotInitCompleteException {
        agent.publish("shutup", ttsId == null ? "" : ttsId);
    }

    public void setStreamType(int streamType) throws DDSNotInitCompleteException {
        agent.publish("command://sys.tts.setstream", String.valueOf(streamType));
    }

    public interface Callback {
        void beginning(String ttsId);

        void end(String ttsId, int status);

        void error(String error);

        void received(byte[] data);
    }
}
