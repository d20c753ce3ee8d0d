package com.quavador.dui.dds.agent;

import android.text.TextUtils;

import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recognition without a dialog: startListening opens the microphone path of the kernel
 * ("asr.ctrl"), and the callback hears speech begin/end, partial and final text, volume and
 * errors (072101 vad timeout, 072102 empty result, 072104 dialog error) until the result.
 */
public class ASREngine {
    private static final String[] TOPICS = {"asr.speech.text", "asr.speech.result",
            "local_recorder.volume", "sys.vad.begin", "sys.vad.end", "local_vad.timeout",
            "sys.dialog.error"};

    private final Agent agent;
    private volatile Callback callback;

    private final MessageObserver observer = new MessageObserver() {
        @Override
        public void onMessage(String topic, String data) {
            Callback cb = callback;
            if (cb == null) return;
            switch (topic) {
                case "asr.speech.text":
                    cb.partialResults(data);
                    break;
                case "asr.speech.result":
                    String text = null;
                    try {
                        text = new JSONObject(data).optString("text");
                    } catch (JSONException | NullPointerException e) {
                        // no text
                    }
                    if (TextUtils.isEmpty(text)) {
                        finish("072102");
                    } else {
                        callback = null;
                        agent.unSubscribe(this);
                        cb.finalResults(data);
                    }
                    break;
                case "local_recorder.volume":
                    try {
                        cb.rmsChanged(Float.parseFloat(data));
                    } catch (NumberFormatException | NullPointerException ignored) {
                    }
                    break;
                case "sys.vad.begin":
                    cb.beginningOfSpeech();
                    break;
                case "sys.vad.end":
                    cb.endOfSpeech();
                    break;
                case "local_vad.timeout":
                    finish("072101");
                    break;
                case "sys.dialog.error":
                    finish("072104");
                    break;
                default:
                    break;
            }
        }
    };

    ASREngine(Agent agent) {
        this.agent = agent;
    }

    public void startListening(Callback callback) throws DDSNotInitCompleteException {
        this.callback = callback;
        agent.subscribe(TOPICS, observer);
        agent.publish("asr.ctrl", "start");
    }

    public void stopListening() throws DDSNotInitCompleteException {
        agent.publish("asr.ctrl", "stop");
    }

    public void cancel() throws DDSNotInitCompleteException {
        callback = null;
        agent.unSubscribe(observer);
        agent.publish("asr.ctrl", "cancel");
    }

    private void finish(String error) {
        Callback cb = callback;
        callback = null;
        agent.unSubscribe(observer);
        if (cb != null) cb.error(error);
    }

    public interface Callback {
        void rmsChanged(float rmsdB);

        void beginningOfSpeech();

        void endOfSpeech();

        void partialResults(String partialResults);

        void finalResults(String finalResults);

        void bufferReceived(byte[] buffer);

        void error(String error);
    }
}
