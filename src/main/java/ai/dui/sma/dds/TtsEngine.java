/*
 * Relays text-to-speech requests onto the DdsClient bus and turns the bus's TTS events back into
 * calls on a single registered Callback. The lazily created singleton registers its observer for
 * the start, synthesis-end, error and player-end topics when it is built. Each speak, shutup or
 * setStreamType call publishes only when DdsClient reports it is ready; otherwise it logs and
 * drops the request. Incoming JSON payloads are parsed for ttsId and status before the listener
 * sees them.
 */
package ai.dui.sma.dds;

import com.quavador.ailog.AILog;

import org.json.JSONException;
import org.json.JSONObject;

public final class TtsEngine {
    private static final String TAG = "TTSEngine";

    public static final String TEXT = "text";
    public static final String SSML = "ssml";
    /**
     * Volatile, so a thread that reads a non-null value in getInstance also sees the fully
     * constructed instance.
     */
    private static volatile TtsEngine mInstance;

    private TtsEngine() {
        // Field initializers run before this body, so messageObserver is already set when it is
        // registered here.
        DdsClient.get().registerMessageObserver(new String[] {
                NodeApi.TOPIC_TTS_START,
                NodeApi.TOPIC_TTS_END,
                NodeApi.TOPIC_TTS_ERROR,
                NodeApi.TOPIC_PLAYER_END
        }, messageObserver);
    }

    protected static TtsEngine getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from building two instances and registering the observer twice.
        if (mInstance == null) {
            synchronized (TtsEngine.class) {
                if (null == mInstance) {
                    mInstance = new TtsEngine();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only one listener is held; setListener replaces the previous one, and null silences all
     * callbacks, which the begin, end and error helpers check for.
     */
    private Callback mListener = null;

    public void setListener(Callback listener) {
        mListener = listener;
    }

    private void begin(String ttsId) {
        if (mListener != null) {
            mListener.beginning(ttsId);
        }
    }

    private void end(String ttsId, int status) {
        if (mListener != null) {
            mListener.end(ttsId, status);
        }
    }

    private void error(String text) {
        if (mListener != null) {
            mListener.error(text);
        }
    }

    /**
     * 播放合成文本
     *
     * @param text    播放文本（纯文本或者ssml格式）
     * @param ttsMode 输入文本的类型
     */
    public void speak(String text, int ttsMode) {
        if (DdsClient.get().isReady()) {
            // The mode travels as its decimal string, e.g. mode 1 becomes "1"; arguments are
            // positional after the "speak" topic.
            DdsClient.get().publish("speak", text, ttsMode + "");
        } else {
            AILog.e(TAG, "speak failed due to null busclient");
        }
    }

    /**
     * 播放合成文本
     *
     * @param text    播放文本（纯文本或者ssml格式）
     * @param ttsMode 输入文本的类型
     * @param param   语音合成的配置标识
     */
    public void speak(String text, int ttsMode, String param) {
        if (DdsClient.get().isReady()) {
            // This overload sends the fixed strings "0" and "3" between the mode and param, so
            // param sits at a different position than in the four- and five-argument overloads.
            DdsClient.get().publish("speak", text,
                    ttsMode + "", "0", "3", param);
        } else {
            AILog.e(TAG, "speak failed due to null busclient");
        }
    }

    /**
     * 播放合成文本
     *
     * @param text     播放文本（纯文本或者ssml格式）
     * @param ttsMode  输入文本的类型
     * @param param    语音合成的配置标识
     * @param priority TTS播放优先级
     */
    public void speak(String text, int ttsMode, String param, int priority) {
        if (DdsClient.get().isReady()) {
            DdsClient.get().publish("speak", text, ttsMode + "",
                    param, priority + "");
        } else {
            AILog.e(TAG, "speak failed due to null busclient");
        }
    }

    /**
     * 播放合成文本
     *
     * @param text     播放文本（纯文本或者ssml格式）
     * @param ttsMode  输入文本的类型
     * @param param    语音合成的配置标识
     * @param priority TTS播放优先级
     * @param ttsId    文本对应的标识符，回调中会携带这个标识符
     */
    public void speak(String text, int ttsMode, String param,
                             int priority, String ttsId) {
        if (DdsClient.get().isReady()) {
            DdsClient.get().publish("speak", text, ttsMode + "",
                    param, priority + "", ttsId);
        } else {
            AILog.e(TAG, "speak failed due to null busclient");
        }
    }

    /**
     * 停止当前播放
     */
    public void shutup(String ttsId) {
        if (DdsClient.get().isReady()) {
            // A null id is sent as an empty string so the published argument is never null.
            DdsClient.get().publish("shutup", ttsId == null ? "" : ttsId);
        } else {
            AILog.e(TAG, "shutup failed due to null busclient");
        }
    }

    /**
     * 设置TTS播放音频的通道。
     *
     * @param streamType 取值为 {@link android.media.AudioManager} 中流通道的标识量
     */
    public void setStreamType(int streamType) {
        if (DdsClient.get().isReady()) {
            // For example AudioManager.STREAM_MUSIC, which is 3, is published as "3".
            DdsClient.get().publish(NodeApi.TOPIC_SET_TTS_STREAM, String.valueOf(streamType));
        } else {
            AILog.e(TAG, "setStreamType failed due to null busclient");
        }
    }

    public interface Callback {
        void beginning(String ttsId);

        /**
         * @param status 状态码
         */
        void end(String ttsId, int status);

        void error(String errInfo);
    }

    private DdsClient.MessageObserver messageObserver = new DdsClient.MessageObserver() {
        @Override
        public void onMessage(String topic, String data, String prefix) {

            // This check stands outside the else-if chain below, so a start topic is handled here
            // and then matches none of the later branches. A missing or null ttsId is reported as
            // "0".
            if (NodeApi.TOPIC_TTS_START.equals(topic)) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (!json.isNull("ttsId")) {
                        begin(json.getString("ttsId"));
                    } else {
                        begin("0");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            if (NodeApi.TOPIC_TTS_ERROR.equals(topic)) {
                error(data);
            } else if (NodeApi.TOPIC_PLAYER_END.equals(topic)) {
                // Player end falls back to end("0", 0) when ttsId or status is absent, whereas
                // synthesis end below reports nothing in that case; since both topics call end, a
                // listener can be called once per topic.
                try {
                    JSONObject json = new JSONObject(data);
                    if (!json.isNull("ttsId") && !json.isNull("status")) {
                        end(json.getString("ttsId"), json.getInt("status"));
                    } else {
                        end("0", 0);
                    }
                } catch (JSONException ex) {
                    // Malformed JSON is only printed; no callback runs for that message.
                    ex.printStackTrace();
                }
            } else if (NodeApi.TOPIC_TTS_END.equals(topic)) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (!json.isNull("ttsId") && !json.isNull("status")) {
                        end(json.getString("ttsId"), json.getInt("status"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

        }
    };

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Removes the registration made in the constructor when the instance is collected.
        DdsClient.get().unregisterMessageObserver(messageObserver);
    }
}
