/*
 * Describes one speech-recognition request and turns it into a JSON body. The constructor creates
 * default AudioParams and sets the class's canonical name as the tag. toJson reads the fields at
 * call time, so each call builds a new object and toString reflects the current values. Only the
 * audio parameters, productId, userId, deviceName and recordId reach that JSON.
 */
package com.quavador.lite.message;

import com.quavador.util.JsonUtils;

import org.json.JSONObject;

/**
 * 该类用于配置ASR引擎请求参数
 *  包含userid、productid、deviceName、recordId等
 *
**/
public class RecognizeRequest extends BaseRequest implements Cloneable {
    public static final String TAG = RecognizeRequest.class.getCanonicalName();

    private boolean enableVad = false;
    private int timeout = 60;
    private int idleTimeout = 5000;
    private boolean includeAudio = true;
    /** 开始录音的时间 **/
    private long startTime = 0;
    /** vad最大录音时长 **/
    private int maxDuration = 600;

    // 服务器保存日志
    private boolean enableLog = false;

    private String userId = "";
    private String deviceName ="";
    private String productId ="";
    private String serverUrl = "ws://asr.example/service/v2";
    private String env = "prod";
    private String serviceName = "asr";
    private String eventName = "recorder.stream.start";
    private String recordId = "";
    private String token ="";
    private String deviceId ="";
    private int connectTimeout = 5000;
    private int readTimeout = 5000;

    private AudioParams mAudioParams;


    public RecognizeRequest() {
        mAudioParams = new AudioParams();
        setTag(TAG);
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    public String getDeviceId(){
        return deviceId;
    }

    @Override
    public JSONObject toJson() {
        JSONObject body = new JSONObject();

        // When includeAudio is false, both the top-level audio key and the one inside request are
        // left out.
        if (includeAudio) {
            JsonUtils.put(body, "audio", mAudioParams.getJson());
        }

        JSONObject context = new JSONObject();
        JsonUtils.put(context, "productId", productId);
        JsonUtils.put(context, "userId", userId);
        JsonUtils.put(context, "deviceName", deviceName);
        JsonUtils.put(context, "sdkName", "");
        // The context is put as a JSON string, not a nested object, so a reader must parse it a
        // second time.
        JsonUtils.put(body, "context", context.toString());

        JSONObject request = new JSONObject();
        if (includeAudio) {
            // Both audio entries reference the same JSONObject held by AudioParams, so they always
            // carry the same values.
            JsonUtils.put(request, "audio", mAudioParams.getJson());
        }

        JsonUtils.put(body, "request", request);
        JsonUtils.put(body, "recordId", recordId);
        return body;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy comes from super.clone(), so its audio parameters object is the one this
        // request holds, and any change to it shows in both.
        RecognizeRequest request = (RecognizeRequest )super.clone();
        return request;
    }
}
