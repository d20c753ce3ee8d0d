/*
 * Thin layer over the DDS agent for the rest of the app. Start and release go to
 * DuiDialogMainProcessService, and the other methods forward dialog, auth, context, audio, bus,
 * TTS and ASR calls to DDS.getInstance().getAgent(). Most calls catch DDSNotInitCompleteException,
 * log it and return null or nothing, so before init completes a call quietly does nothing. Spoken
 * utterances are tracked by id in ttsList: speak adds the id, the TTS callback proxy removes it
 * when the engine reports the end, and shutup checks the list to decide whether to stop the
 * engine. Inner proxies turn engine callbacks into the smaller TtsCallback and AsrCallback
 * interfaces.
 */
package com.quavador.dev.assistant.dds;

import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.agent.ASREngine;
import com.quavador.dui.dds.agent.ContextIntent;
import com.quavador.dui.dds.agent.SkillIntent;
import com.quavador.dui.dds.agent.tts.TTSEngine;
import com.quavador.dui.dds.auth.AuthInfo;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;
import com.quavador.dui.oauth.TokenListener;
import com.quavador.dui.oauth.TokenResult;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DuiMainProcess {

    private static final String TAG = "DuiMainProcess";

    private static final DuiMainProcess INSTANCE = new DuiMainProcess();

    public static DuiMainProcess get() {
        return INSTANCE;
    }

    private DuiMainProcess() {

    }

    /**
     * Ids passed to speak that have not yet been reported ended, in call order. Caller threads and
     * the TTS callback share the list, so every access locks on it. Duplicates are allowed, and
     * each removal drops only the first match.
     */
    private final ArrayList<String> ttsList = new ArrayList<>();

    public boolean isDuiInited() {
        // Any status other than 0 counts as initialized.
        return DDS.getInstance().getInitStatus() != 0;
    }

    public void startDui() {
        DuiDialogMainProcessService.get().startDuiDialog();
    }

    public void releaseDui() {
        DuiDialogMainProcessService.get().releaseDuiDialog();
    }

    /**
     * 设置认证信息
     */
    public void setAuthInfo(AuthInformation authInformation) {
        // Null input is ignored. The token listener below ignores both success and failure, so the
        // caller never learns the outcome.
        if (authInformation == null) return;
        AuthInfo authInfo = new AuthInfo();
        authInfo.setAuthCode(authInformation.getAuthCode());
        authInfo.setClientId(authInformation.getClientId());
        authInfo.setCodeVerifier(authInformation.getVerifyCode());
        authInfo.setUserId(authInformation.getUserId());
        try {
            DDS.getInstance().getAgent().setAuthCode(authInfo, new TokenListener() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TokenResult tokenResult) {

                }
            });
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    //清除认证信息
    public void clearAuthCode() {
        try {
            DDS.getInstance().getAgent().clearAuthCode();
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    public void avatarClick(String type) {
        try {
            DDS.getInstance().getAgent().avatarClick(type);
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    public void startDialog() {
        try {
            DDS.getInstance().getAgent().startDialog();
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    public void stopDialog() {
        try {
            DDS.getInstance().getAgent().stopDialog();
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    public void triggerIntent(String audioText,
                              String assistantId,
                              String taskName,
                              String slots) {
        // The four arguments fill the skill id, task name, intent name and slots, in the order
        // given.
        SkillIntent intent = new SkillIntent();
        intent.setSkillId(audioText);
        intent.setTaskName(assistantId);
        intent.setIntentName(taskName);
        intent.setSlots(slots);
        try {
            DDS.getInstance().getAgent().triggerIntent(intent);
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    public void sendText(String audioText) {
        try {
            DDS.getInstance().getAgent().sendText(audioText);
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    private String deviceName = "";

    public String getDeviceName() {
        // The name is cached after the first non-empty result. If DDS is not ready, the field
        // stays empty, this call returns "" and a later call asks DDS again.
        if (TextUtils.isEmpty(deviceName)) {
            synchronized (this) {
                if (TextUtils.isEmpty(deviceName)) {
                    try {
                        deviceName = DDS.getInstance().getDeviceName();
                    } catch (DDSNotInitCompleteException e) {
                        logNotInitComplete();
                    }
                }
            }
        }
        return deviceName;
    }

    public String updateSkillContext(String intent, String context) {
        ContextIntent contextIntent;
        try {
            // Invalid JSON is rethrown as an unchecked RuntimeException that carries only the
            // message. An empty object or an unsupported first value gives null, which below also
            // becomes a RuntimeException.
            contextIntent = makeContext(context);
        } catch (JSONException e) {
            throw new RuntimeException(e.getMessage());
        }
        if (contextIntent == null) {
            throw new RuntimeException("context is null");
        }
        // The intent argument becomes the context's skill id.
        contextIntent.setSkillId(intent);
        try {
            return DDS.getInstance().getAgent().updateSkillContext(contextIntent);
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
            return null;
        }
    }

    /**
     * Follows the same parsing rules as updateSkillContext but sets no skill id; returns the
     * agent's result, or null when DDS is not ready.
     */
    public String updateProductContext(String context) {
        ContextIntent contextIntent;
        try {
            contextIntent = makeContext(context);
        } catch (JSONException e) {
            throw new RuntimeException(e.getMessage());
        }
        if (contextIntent == null) {
            throw new RuntimeException("context is null");
        }
        try {
            return DDS.getInstance().getAgent().updateProductContext(contextIntent);
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
            return null;
        }
    }

    /**
     * Builds a ContextIntent from only the first key the iterator yields and picks the constructor
     * by the runtime type of its value. For example, {"volume":5} gives ContextIntent("volume", 5)
     * through the Integer branch, and {"on":true} takes the Boolean branch. "{}", or a first value
     * such as JSONObject.NULL, matches no branch and returns null.
     */
    private ContextIntent makeContext(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        Iterator<String> iterator = jsonObject.keys();
        if (iterator.hasNext()) {
            String key = iterator.next();
            Object object = jsonObject.get(key);
            if (object instanceof Integer) {
                return new ContextIntent(key, ((Integer) object).intValue());
            }
            if (object instanceof String) {
                return new ContextIntent(key, (String) object);
            }
            if (object instanceof Double) {
                return new ContextIntent(key, ((Double) object).doubleValue());
            }
            if (object instanceof Boolean) {
                return new ContextIntent(key, ((Boolean) object).booleanValue());
            }
            if (object instanceof Float) {
                return new ContextIntent(key, ((Float) object).floatValue());
            }
            if (object instanceof Long) {
                return new ContextIntent(key, ((Long) object).longValue());
            }
            if (object instanceof JSONObject) {
                return new ContextIntent(key, (JSONObject) object);
            }
            if (object instanceof JSONArray) {
                return new ContextIntent(key, (JSONArray) object);
            }
        }
        return null;
    }

    public void feedPcm(byte[] buffer) {
        try {
            // Catches every Exception, not only the not-initialized one, and just prints it, so a
            // dropped buffer is never reported to the caller.
            DDS.getInstance().getAgent().feedPcm(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void publish(String topic, String[] args) {
        // A null bus client is treated as DDS not being ready yet.
        BusClient client = DDS.getInstance().getAgent().getBusClient();
        if (client != null) {
            client.publish(topic, args);
        } else {
            logNotInitComplete();
        }
    }

    public void publishSticky(String topic, String[] args) {
        BusClient client = DDS.getInstance().getAgent().getBusClient();
        if (client != null) {
            client.publishSticky(topic, args);
        } else {
            logNotInitComplete();
        }
    }

    public String speak(String assistantId, String audioText) {
        Log.d(TAG, "speak: " + assistantId + ", " + audioText);
        try {
            // The id is recorded before speaking so the end callback, which removes it, can find
            // it even if playback ends quickly. On failure the id is removed again and null is
            // returned; on success the same id is returned for use with shutup.
            synchronized (ttsList) {
                ttsList.add(assistantId);
            }
            DDS.getInstance().getAgent().getTTSEngine()
                    .speak(audioText, 1, assistantId, AudioManager.STREAM_MUSIC);
            return assistantId;
        } catch (DDSNotInitCompleteException e) {
            synchronized (ttsList) {
                ttsList.remove(assistantId);
            }
            logNotInitComplete();
            return null;
        }
    }

    public void shutup(String assistantId) {
        boolean shutup;
        // An empty id means stop everything: the list is cleared, and the engine is told to shut
        // up only if something was pending, with the empty id passed through.
        if (TextUtils.isEmpty(assistantId)) {
            synchronized (ttsList) {
                shutup = !ttsList.isEmpty();
                ttsList.clear();
            }
        } else {
            // A specific id stops the engine only while that id is still pending. The list is left
            // as it is, because the end callback removes the id.
            synchronized (ttsList) {
                shutup = ttsList.contains(assistantId);
            }
        }
        if (shutup) {
            try {
                DDS.getInstance().getAgent().getTTSEngine()
                        .shutup(assistantId);
            } catch (DDSNotInitCompleteException e) {
                logNotInitComplete();
            }
        }
    }

    public void setTtsListener(TtsCallback callback) {
        if (callback == null) {
            try {
                // The cast fixes the parameter type of the null argument. Any exception here, as
                // in the branch below, is logged as not initialized.
                DDS.getInstance().getAgent().getTTSEngine().setListener((TTSEngine.Callback) null);
            } catch (Exception e) {
                logNotInitComplete();
            }
        } else {
            try {
                DDS.getInstance().getAgent().getTTSEngine().setListener(
                        new TtsCallbackProxy(callback));
            } catch (Exception e) {
                logNotInitComplete();
            }
        }
    }

    /**
     * Turns the engine's per-utterance callbacks into one ordered begin/end sequence over ttsList.
     * Trace: speak("a") then speak("b") gives [a, b]. beginning(a) sees currId null and calls
     * onBegin(a). end(a) leaves [b], sets currId to b and calls onEnd(a) then onBegin(b).
     * beginning(b) makes no call because currId is set. end(b) empties the list, clears currId and
     * calls onEnd(b).
     */
    private class TtsCallbackProxy implements TTSEngine.Callback {

        /**
         * The id the caller was last told has begun; null means nothing is playing as far as the
         * caller knows.
         */
        private String currId = null;
        private final TtsCallback cb;

        TtsCallbackProxy(TtsCallback callback) {
            cb = callback;
        }

        @Override
        public void beginning(String assistantId) {
            // Empty ids from the engine are ignored, so they never start or end anything.
            if (!TextUtils.isEmpty(assistantId)) {
                if (currId == null) {
                    cb.onBegin(assistantId);
                }
                currId = assistantId;
            }
        }

        @Override
        public void end(String assistantId, int status) {
            Log.d(TAG, "tts end: " + assistantId + ", " + status);
            if (!TextUtils.isEmpty(assistantId)) {
                synchronized (ttsList) {
                    ttsList.remove(assistantId);
                    // The next pending id is chosen while the lock is still held, so it matches
                    // the list after the removal.
                    currId = ttsList.isEmpty() ? null : ttsList.get(0);
                }
                cb.onEnd(assistantId, status);
                if (currId != null) {
                    cb.onBegin(currId);
                }
            }
        }

        @Override
        public void error(String assistantId) {
            Log.e(TAG, "tts error: " + assistantId);
            // Uses currId rather than the engine's argument and reports it as ended with status 2.
            // When there is no current id, nothing is reported.
            if (currId != null) {
                synchronized (ttsList) {
                    ttsList.remove(currId);
                }
                cb.onEnd(currId, 2);
            }
        }

        @Override
        public void received(byte[] buffer) {
        }
    }

    /**
     * Receives utterance ids in order. errorCode is the engine's end status, or 2 when the engine
     * reports an error.
     */
    public interface TtsCallback {

        void onBegin(String assistantId);

        void onEnd(String assistantId, int errorCode);

    }

    /**
     * One shared log line for every call made before DDS reports init complete.
     */
    private void logNotInitComplete() {
        Log.e(TAG, "dds not init complete");
    }

    public void setStreamType(int streamType) {
        try {
            DDS.getInstance().getAgent().getTTSEngine().setStreamType(streamType);
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    /**
     * 开启
     *
     * @param callback cb
     */
    public void startAsr(AsrCallback callback) {
        try {
            DDS.getInstance().getAgent().getASREngine()
                    .startListening(new AsrCallbackProxy(callback));
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    /**
     * 结束
     */
    public void stopAsr() {
        try {
            DDS.getInstance().getAgent().getASREngine().stopListening();
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    /**
     * 取消
     */
    public void cancelAsr() {
        try {
            DDS.getInstance().getAgent().getASREngine().cancel();
        } catch (DDSNotInitCompleteException e) {
            logNotInitComplete();
        }
    }

    /**
     * Forwards speech begin and end, partial and final results, and errors unchanged; volume
     * levels and raw audio buffers are dropped.
     */
    private static class AsrCallbackProxy implements ASREngine.Callback {
        private final AsrCallback cb;

        AsrCallbackProxy(AsrCallback callback) {
            cb = callback;
        }

        @Override
        public void rmsChanged(float rmsdB) {
        }

        @Override
        public void beginningOfSpeech() {
            cb.beginningOfSpeech();
        }

        @Override
        public void endOfSpeech() {
            cb.endOfSpeech();
        }

        @Override
        public void partialResults(String partialResults) {
            cb.partialResults(partialResults);
        }

        @Override
        public void finalResults(String finalResults) {
            cb.finalResults(finalResults);
        }

        @Override
        public void bufferReceived(byte[] buffer) {
        }

        @Override
        public void error(String error) {
            cb.error(error);
        }
    }

    /**
     * ASR监听
     */
    public interface AsrCallback {

        void beginningOfSpeech();

        void endOfSpeech();

        void partialResults(String partialResults);

        void finalResults(String finalResults);

        void error(String error);

    }

}
