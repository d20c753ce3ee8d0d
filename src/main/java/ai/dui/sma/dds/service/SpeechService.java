/*
 * Wraps the DDS speech engine for DdsService: init builds a DDSConfig from Configure and packaged
 * audio files and starts the engine, and release tears it down, both synchronized and gated by the
 * inited flag. Engine callbacks reach this object through small weak-reference wrappers. Once
 * initialization completes it requests authorization, notifies the InitListener and subscribes to
 * auth-clearing, state-query and VAD-begin topics; outcomes reach the app as package-scoped
 * broadcasts. Auth codes from the service are handed to the engine agent with this object as token
 * listener.
 */
package ai.dui.sma.dds.service;

import ai.dui.sma.dds.AuthInformation;
import ai.dui.sma.dds.Configure;
import ai.dui.sma.dds.R;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.DDSAuthListener;
import com.quavador.dui.dds.DDSConfig;
import com.quavador.dui.dds.DDSInitListener;
import com.quavador.dui.dds.agent.MessageObserver;
import com.quavador.dui.dds.auth.AuthInfo;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;
import com.quavador.dui.oauth.TokenListener;
import com.quavador.dui.oauth.TokenResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpeechService implements TokenListener {
    private static final String TAG = "SpeechService";

    private Context context;
    /**
     * Set as soon as DDS.init is called, before the engine reports completion, so a second init in
     * that window is also refused.
     */
    private boolean inited = false;
    private DuiTokenListener tokenListener;
    private InitListener listener;

    public interface InitListener {
        void onFinish();

        void onError(int error);
    }

    SpeechService(Context context, InitListener listener) {
        // Stores the application context so the long-lived engine callbacks do not retain the
        // Service itself.
        this.context = context.getApplicationContext();
        this.listener = listener;
        // The token listener wraps this object weakly and is passed to the engine with each auth
        // code.
        this.tokenListener = new DuiTokenListener(this);
    }

    synchronized void init(Configure configure) {
        if (inited) {
            Log.e(TAG, "dds had init");
            return;
        }
        DDS.getInstance().setDebugMode(2);
        // Results arrive later on ddsInitListener through DuiInitListener, and authorization
        // results on DuiAuthListener, not as a return value.
        DDS.getInstance().init(context, makeConfig(configure),
                new DuiInitListener(ddsInitListener),
                new DuiAuthListener(context));
        inited = true;
    }

    void setAuthInfo(AuthInformation information) {
        if (information != null) {
            AuthInfo authInfo = new AuthInfo();
            authInfo.setAuthCode(information.getAuthCode());
            authInfo.setUserId(information.getUserId());
            authInfo.setClientId(information.getClientId());
            // The verify code maps to the agent's code verifier; the other three fields copy by
            // matching names.
            authInfo.setCodeVerifier(information.getVerifyCode());
            setDdsAuthCode(authInfo);
        } else {
            Log.e(TAG, "set auth info is null");
        }
    }

    private void setDdsAuthCode(AuthInfo authInfo) {
        try {
            // Before the engine finishes initializing the agent throws
            // DDSNotInitCompleteException; it is only printed, so the auth code is dropped and
            // must be sent again.
            DDS.getInstance().getAgent().setAuthCode(authInfo, tokenListener);
        } catch (DDSNotInitCompleteException e) {
            e.printStackTrace();
        }
    }

    synchronized void release() {
        // Calling release twice or before init returns here, so DDS.release runs once per init.
        if (!inited) {
            return;
        }
        DDS.getInstance().getAgent().unSubscribe(messageObserver);
        DDS.getInstance().release();
        // Nulling the listener stops late engine callbacks from reaching DdsService; clearing
        // inited allows a fresh init later.
        listener = null;
        inited = false;
    }

    /**
     * Token results are only logged; neither success nor failure is broadcast.
     */
    @Override
    public void onSuccess(TokenResult result) {
        Log.d(TAG, "set auth success");
    }

    @Override
    public void onError(int errId, String error) {
        Log.e(TAG, "set auth failure, " + errId + ", " + error);
    }

    /**
     * Holds ddsInitListener weakly; that field keeps it reachable while this SpeechService lives,
     * and forwarding silently stops once the SpeechService is collected.
     */
    private static class DuiInitListener implements DDSInitListener {
        private WeakReference<DDSInitListener> listenerWeakReference;

        DuiInitListener(DDSInitListener listener) {
            this.listenerWeakReference = new WeakReference<>(listener);
        }

        @Override
        public void onInitComplete(boolean isFull) {
            if (listenerWeakReference.get() != null) {
                listenerWeakReference.get().onInitComplete(isFull);
            }
        }

        @Override
        public void onError(int what, String msg) {
            if (listenerWeakReference.get() != null) {
                listenerWeakReference.get().onError(what, msg);
            }
        }
    }

    private static class DuiAuthListener implements DDSAuthListener {
        private final Context context;

        DuiAuthListener(Context context) {
            this.context = context;
        }

        @Override
        public void onAuthSuccess() {
            Log.d(TAG, "dds auth success");
            // Auth success, not init completion, tells the app the engine is ready by broadcasting
            // INIT with ERROR_SUCCESS; auth failure is only logged.
            broadcastInitResult(context, DdsService.ERROR_SUCCESS);
        }

        @Override
        public void onAuthFailed(String s, String s1) {
            Log.d(TAG, "dds auth failure, " + s + ", " + s1);
        }
    }

    private void broadcastInitResult(int error) {
        broadcastInitResult(context, error);
    }

    private static void broadcastInitResult(Context context, int error) {
        // The broadcast reuses the INIT action string and puts the code in EXTRA_RETURN_RESULT, 0
        // meaning success; setPackage limits delivery to receivers in this app.
        Intent intent = new Intent(DdsService.INTENT_DDS_INIT);
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, error);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void broadcastVadBegin() {
        Intent intent = new Intent(DdsService.INTENT_DDS_VAD_BEGIN);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static class DuiTokenListener implements TokenListener {
        private WeakReference<TokenListener> weakReference;

        DuiTokenListener(TokenListener listener) {
            weakReference = new WeakReference<>(listener);
        }

        @Override
        public void onSuccess(TokenResult tokenResult) {
            if (weakReference.get() != null) {
                weakReference.get().onSuccess(tokenResult);
            }
        }

        @Override
        public void onError(int errId, String error) {
            if (weakReference.get() != null) {
                weakReference.get().onError(errId, error);
            }
        }
    }

    private DDSInitListener ddsInitListener = new DDSInitListener() {
        @Override
        public void onInitComplete(boolean isFull) {
            Log.d(TAG, "dds init complete, " + isFull);
            // doAuth may throw if init is incomplete; the exception is caught and the rest of this
            // callback still runs.
            try {
                DDS.getInstance().doAuth();
            } catch (DDSNotInitCompleteException e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onFinish();
            }
            DDS.getInstance().getAgent().subscribe(
                    new String[]{DdsService.TOPIC_CLEAR_AUTH_CODE, DdsService.TOPIC_GET_DDS_STATE},
                    messageObserver);
            // The literal equals NodeApi.TOPIC_VAD_BEGIN, which is not visible from this package.
            DDS.getInstance().getAgent().subscribe(
                    new String[]{"sys.vad.begin"},
                    dialogObserver);
        }

        @Override
        public void onError(int what, String msg) {
            Log.e(TAG, "dds init error, " + what + ", " + msg);
            // The engine's own code is passed through unchanged, e.g. a what of 5 is broadcast as
            // 5 in EXTRA_RETURN_RESULT and forwarded to the InitListener.
            int error = what;
            broadcastInitResult(error);
            if (listener != null) {
                listener.onError(error);
            }
        }
    };

    private MessageObserver messageObserver = new MessageObserver() {
        @Override
        public void onMessage(String topic, String data) {
            if (DdsService.TOPIC_CLEAR_AUTH_CODE.equals(topic)) {
                Log.d(TAG, "clear auth code");
                try {
                    DDS.getInstance().getAgent().clearAuthCode();
                } catch (DDSNotInitCompleteException e) {
                    e.printStackTrace();
                }
            } else if (DdsService.TOPIC_GET_DDS_STATE.equals(topic)) {
                // A state query is answered with the same broadcast receivers get after auth
                // success.
                broadcastInitResult(DdsService.ERROR_SUCCESS);
            }
        }
    };

    private MessageObserver dialogObserver = new MessageObserver() {
        @Override
        public void onMessage(String topic, String message) {
            // VAD begin is forwarded only as a package-scoped broadcast with no extras.
            if ("sys.vad.begin".equals(topic)) {
                Log.d(TAG, "dds vad begin");
                broadcastVadBegin();
            }
        }
    };

    private DDSConfig makeConfig(Configure configure) {
        // Apart from product ID, alias key and API key from Configure, every option is fixed here:
        // a constant user ID, external recording, a 15000 ms VAD timeout, music stream for TTS,
        // tips closed, no online core update, and one-shot end timeout 10 * 1000 = 10000 ms with
        // zero mid time.
        DDSConfig ddsConfig = new DDSConfig();
        /*
         产品ID
         */
        ddsConfig.addConfig("PRODUCT_ID", configure.getProductId());
        /*
         用户ID
         */
        ddsConfig.addConfig("USER_ID", "assistant");
        /*
         AliasKey
         */
        ddsConfig.addConfig("ALIAS_KEY", configure.getAliasKey());
        /*
         ApiKey
         */
        ddsConfig.addConfig("API_KEY", configure.getApiKey());
        /*
         对话引擎定制数据压缩包的文件名
         */
        ddsConfig.addConfig("DUICORE_ZIP", "duicore.zip");
        /*
         产品定制数据压缩包的文件名
         */
        ddsConfig.addConfig("CUSTOM_ZIP", "product.zip");
        /*
         关闭在线更新duicore.zip
         */
        ddsConfig.addConfig("USE_UPDATE_DUICORE", "false");
        /*
         Tts播放的流类型
         */
        ddsConfig.addConfig("STREAM_TYPE",
                AudioManager.STREAM_MUSIC);
        /*
         vad超时时间，单位ms
         */
        ddsConfig.addConfig("VAD_TIMEOUT", 15000);
        /*
         录音模式，external 由app传入录音
        */
        ddsConfig.addConfig("RECORDER_MODE", "external");
        /*
         点击模式
        */
        ddsConfig.addConfig("CLICK_MODE", 1);

        /*
        关闭提示音
         */
        ddsConfig.addConfig("CLOSE_TIPS", "true");

        /*
        自定义音频播报数据，格式为json数组：
        name：播报语名称
        type：播报类型
        path：音频文件路径
         */
        try {
            // Each entry pairs a built-in prompt phrase with the path of a wav copied from raw
            // resources that replaces it; four entries are built.
            JSONArray jsonArray = new JSONArray();

            // 用自定义音频替换"我在"的提示音
            String wozaiPath = copyRawResource("wozai.wav", R.raw.wozai);
            jsonArray.put(new JSONObject().put("name", "我在")
                    .put("type", "wav")
                    .put("path", wozaiPath));

            // 替换“网络不稳定,请稍后再试”提示音
            String networkPath = copyRawResource("network-error.wav", R.raw.offline_0);
            jsonArray.put(new JSONObject().put("name", "网络不稳定,请稍后再试")
                    .put("type", "wav")
                    .put("path", networkPath));
            // 替换“网络离线了，请检查后再试”提示音
            String offlinePath = copyRawResource("offline_1.wav", R.raw.offline_1);
            jsonArray.put(new JSONObject().put("name", "网络离线了，请检查后再试")
                    .put("type", "wav")
                    .put("path", offlinePath));

            String offlinePath2 = copyRawResource("offline_2.wav", R.raw.offline_2);
            jsonArray.put(new JSONObject().put("name", "糟糕，网络离线了")
                    .put("type", "wav")
                    .put("path", offlinePath2));

            String customAudio = jsonArray.toString();
            // org.json escapes slashes in strings, so a path such as /files/wozai.wav serializes
            // as \/files\/wozai.wav; stripping every backslash restores plain paths.
            customAudio = customAudio.replaceAll("\\\\", "");

            Log.d(TAG, "custom audio: "+ customAudio);
            Log.d(TAG, "custom audio: " +
                    "[" +
                    "{\"name\":\"我在\",\"type\":\"wav\",\"path\":\"" + wozaiPath + "\"}" +
                    ",{\"name\":\"网络不稳定,请稍后再试\"," +
                    "\"type\":\"wav\",\"path\":\" " + networkPath + "\"}" +
                    "]");
            ddsConfig.addConfig("CUSTOM_AUDIO", customAudio);
        } catch (JSONException e) {
            // If any put throws, the config is returned without CUSTOM_AUDIO.
            e.printStackTrace();
        }

        // 一句话识别中间间隔，单位为毫秒
        ddsConfig.addConfig("ONESHOT_MIDTIME", 0);

        // 一句话识别端点检测超时时间，单位为毫秒
        ddsConfig.addConfig("ONESHOT_ENDTIME", 10 * 1000);

        return ddsConfig;
    }

    /**
     * 将 raw 资源拷贝到应用 files 目录，返回文件路径
     */
    private String copyRawResource(String name, int id) {

        // An existing file is reused as is, so a changed raw resource is not copied again until
        // that file is removed.
        File outFile = new File(context.getFilesDir(), name);
        if (!outFile.exists()) {
            InputStream is = context.getResources().openRawResource(id);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(outFile);
                int len;
                byte[] buf = new byte[1024];
                // read returns -1 at end of stream; each chunk is written with its actual length,
                // so a 2500-byte resource is written as 1024, 1024 and 452 bytes.
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed copy deletes the partial file so the next call retries, yet the path is
                // still returned for this call.
                outFile.delete();
            } finally {
                try {
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return outFile.getAbsolutePath();
    }

}
