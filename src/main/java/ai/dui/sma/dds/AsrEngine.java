/*
 * Runs one speech-recognition session over the DdsClient message bus. startListening stores a
 * one-shot callback, registers the shared observer for the listed topics and publishes "start" on
 * "asr.ctrl". onMessage then routes each incoming message to a callback method by topic. A final
 * result unregisters the observer, and an error with a callback present clears it and calls
 * cancel, so a new session needs startListening again. The single instance is created lazily with
 * double-checked locking.
 */
package ai.dui.sma.dds;

import android.text.TextUtils;

import com.quavador.ailog.AILog;

import org.json.JSONException;
import org.json.JSONObject;

public final class AsrEngine {
    /**
     * volatile lets other threads see a fully constructed instance under double-checked locking.
     */
    private static volatile AsrEngine mInstance;
    public static final String TAG = "ASREngine";
    /**
     * These strings must match the topic checks in onMessage, or messages go unhandled.
     */
    private String[] mTopics = new String[]{
            "asr.speech.text",
            "asr.speech.result",
            "local_recorder.volume",
            "local_vad.timeout",
            "sys.dialog.error",
            "sys.vad.begin",
            "sys.vad.end"
    };

    private AsrEngine() {
    }

    protected static AsrEngine getInstance() {
        if (mInstance == null) {
            synchronized (AsrEngine.class) {
                if (mInstance == null) {
                    mInstance = new AsrEngine();
                }
            }
        }
        return mInstance;
    }

    public interface Callback {
        void partialResults(String json);

        void finalResults(String json);

        void beginningOfSpeech();

        void endOfSpeech();

        void rmsChanged(float rmsdb);

        void error(String json);
    }

    /**
     * Only one session callback is kept, and a second startListening replaces it.
     */
    private Callback mCallbackOnce;

    private void onPartialResults(String json) {
        if (mCallbackOnce != null) {
            mCallbackOnce.partialResults(json);
        }
    }

    private void onFinalResults(String json) {
        if (mCallbackOnce != null) {
            mCallbackOnce.finalResults(json);
            // Clearing the callback silences any messages that arrive before unregistering; the
            // unregister below runs even when the callback was already null.
            mCallbackOnce = null;
        }
        DdsClient.get().unregisterMessageObserver(messageObserver);
    }

    private void onBeginningOfSpeech() {
        if (mCallbackOnce != null) {
            mCallbackOnce.beginningOfSpeech();
        }
    }

    private void onRmsChanged(float rmsdb) {
        if (mCallbackOnce != null) {
            mCallbackOnce.rmsChanged(rmsdb);
        }
    }

    private void onEndOfSpeech() {
        if (mCallbackOnce != null) {
            mCallbackOnce.endOfSpeech();
        }
    }

    private void onError(String error) {
        if (mCallbackOnce != null) {
            mCallbackOnce.error(error);
            mCallbackOnce = null;
            // cancel also unregisters the observer and publishes "cancel" to stop the engine.
            cancel();
        }
    }

    private DdsClient.MessageObserver messageObserver = new DdsClient.MessageObserver() {
        @Override
        public void onMessage(String topic, String message, String reqId) {
            if ("asr.speech.text".equals(topic)) {
                onPartialResults(message);
            } else if ("asr.speech.result".equals(topic)) {
                try {
                    // On malformed JSON only the stack trace is printed, so the callback and the
                    // observer both stay in place.
                    JSONObject jsonObject = new JSONObject(message);
                    String text = jsonObject.optString("text");
                    // optString yields "" for a missing "text" key, so a missing key and an empty
                    // result both take the error path.
                    if (TextUtils.isEmpty(text)) {
                        // 识别结果为空
                        onError("072102");
                    } else {
                        onFinalResults(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("local_recorder.volume".equals(topic)) {
                // The volume arrives as a decimal string, for example "42.5", which becomes 42.5f.
                onRmsChanged(Float.valueOf(message));
            } else if ("sys.vad.begin".equals(topic)) {
                onBeginningOfSpeech();
            } else if ("sys.vad.end".equals(topic)) {
                onEndOfSpeech();
            } else if ("local_vad.timeout".equals(topic)) {
                // VAD 超时
                onError("072101");
            } else if ("sys.dialog.error".equals(topic)) {
                AILog.e(TAG, message);
                // 对话出错
                onError("072104");
            }
        }
    };

    public void startListening(final Callback callback) {
        // The callback is set before registering, so messages that arrive at once find it.
        this.mCallbackOnce = callback;
        DdsClient.get().registerMessageObserver(mTopics, messageObserver);
        // When the client is not ready, the observer stays registered and the callback stays set,
        // but no start is sent.
        if (DdsClient.get().isReady()) {
            //noinspection ConstantConditions
            DdsClient.get().publish("asr.ctrl", "start");
        } else {
            AILog.e(TAG, "startListening failed due to null busclient");
        }
    }

    public void stopListening() {
        // Neither the callback nor the observer is touched here; the session ends only through a
        // result, an error or cancel.
        if (DdsClient.get().isReady()) {
            //noinspection ConstantConditions
            DdsClient.get().publish("asr.ctrl", "stop");
        } else {
            AILog.e(TAG, "stopListening failed due to null busclient");
        }
    }

    public void cancel() {
        // The callback is cleared first so nothing is delivered after cancelling.
        this.mCallbackOnce = null;
        DdsClient.get().unregisterMessageObserver(messageObserver);
        if (DdsClient.get().isReady()) {
            //noinspection ConstantConditions
            DdsClient.get().publish("asr.ctrl", "cancel");
        } else {
            AILog.e(TAG, "cancel failed due to null busclient");
        }
    }
}
