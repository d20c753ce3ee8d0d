/*
 * Wraps a VprintEngine for voiceprint tasks and turns its output into bus events. The constructor
 * picks the gender, mode and voiceprint resource files, the last by hardware type unless a
 * property overrides it, and initialises the engine. startVprint merges channel counts fetched
 * over RPC from local_wakeup with the intent's fields and starts the engine. Results come back
 * through listener to EventPublisher, which publishes sys.vprint.state, sys.vprint.result or
 * sys.vprint.error messages. queryMode blocks on a semaphore that a Query result or Query error
 * releases, sharing queryLock and queryResult with the callback thread.
 */
package com.quavador.libvprint;

import android.text.TextUtils;

import com.quavador.CodecMessage;
import com.quavador.EngineError;
import com.quavador.ailog.AILog;
import com.quavador.dui.BusClient;
import com.quavador.libbase.config.PropertyManager;
import com.quavador.libbase.export.bean.VprintIntent;
import com.quavador.libbase.util.TagUtil;
import com.quavador.lite.config.VprintConfig;
import com.quavador.lite.callback.EngineCallback;
import com.quavador.lite.engine.VprintEngine;
import com.quavador.lite.message.VprintParams;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vprint 处理类
 */
public class VprintProxy {

    private final String tag = TagUtil.getTag("proxy");
    private EventPublisher callback = new EventPublisher();
    private BusClient busClient;
    private VprintEngine engine;
    // 硬件类型
    private int hwType = 0;
    /**
     * Non-null only while queryMode waits; callbacks copy it to a local before releasing it.
     */
    protected Semaphore queryLock;
    /**
     * Filled by the engine callback with the raw Query JSON and read by queryMode once its wait
     * ends.
     */
    private String queryResult = "";
    /**
     * startConfig and newConfig keep the last start and init JSON only for dumpConfig.
     */
    private String startConfig = "";
    private String newConfig;

    private class EventPublisher {

        /**
         * Publishes JSON like {"option":"Register","state":"continue"}; if building it fails, an
         * empty message is still published.
         */
        private void sendState(String option, String state) {
            JSONObject json = new JSONObject();
            String msg = "";
            try {
                json.put("option", option);
                json.put("state", state);
                msg = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AILog.d(tag, "sendVprintState = " + msg);
            // 发送声纹状态事件
            if (busClient != null) {
                busClient.publish("sys.vprint.state", msg);
            }
        }

        private void sendResult(String msg) {
            AILog.d(tag, "sendVprintResult = " + msg);
            // 发送声纹结果
            if (busClient != null) {
                busClient.publish("sys.vprint.result", msg);
            }
        }

        private void sendError(int code, String option, String errorMsg) {
            JSONObject json = new JSONObject();
            String msg = "";
            try {
                json.put("option", option);
                json.put("code", code);
                json.put("errMsg", errorMsg);
                msg = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AILog.d(tag, "sendVprintError = " + msg);
            // 发送错误事件
            if (busClient != null) {
                busClient.publish("sys.vprint.error", msg);
            }
        }

        private void onResult(String s) {
            try {
                AILog.d(tag, "result = " + s);
                JSONObject jsonObject = new JSONObject(s);
                String option = jsonObject.optString("option");
                // 开始声纹任务
                if (TextUtils.equals(option, "RegisterStart") ||
                        TextUtils.equals(option, "TestStart") ||
                        TextUtils.equals(option, "UpdateStart") ||
                        TextUtils.equals(option, "AppendStart")) {
                    sendState(option, "success");
                    return;
                }
                // optInt yields 0 when state is missing, so such a result counts as success below.
                int state = jsonObject.optInt("state");
                // 注册 追加 更新 卸载 有关状态 单独判断 其余根据逻辑处理
                if (
                    // 注册 追加 更新 卸载用户 的 option
                        TextUtils.equals(option, "Register") || TextUtils.equals(option, "Update")
                                || TextUtils.equals(option, "Append")
                                || TextUtils.equals(option, "UnRegisterALL")
                                || TextUtils.equals(option, "UnRegister")
                ) {
                    // 注册中
                    if (state == 8) {
                        sendState(option, "continue");
                    }
                    // 成功结束
                    else if (state == 0) {
                        // 注册 更新 追加 成功后发送停止信号
                        if ((TextUtils.equals(option, "Register") || TextUtils.equals(option, "Update")
                                || TextUtils.equals(option, "Append")) && busClient != null) {
                            // VprintNode handles this command with stopVprint, dropping the audio
                            // subscription and stopping the engine after a successful task;
                            // unregister options only report success.
                            busClient.publish("command://vprint.stop");
                        }
                        sendState(option, "success");
                    }
                    // 其余均为失败状态
                    else {
                        sendState(option, "failed");
                    }
                }
                // 测试结果 直接返回
                else if (TextUtils.equals(option, "Test")) {
                    // Test results are passed on as the full engine JSON.
                    sendResult(s);
                }
                // 查询
                if (TextUtils.equals(option, "Query")) {
                    // A separate if, not part of the chain above; the result is stored before
                    // release so queryMode sees it after acquiring, and it is dropped when no
                    // query waits.
                    Semaphore lock = queryLock;
                    if (lock != null) {
                        queryResult = s;
                        lock.release();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public VprintProxy(BusClient busClient, int hwType) {
        this.busClient = busClient;
        this.hwType = hwType;
        initEngine();
    }

    public String dumpConfig() {
        String s = "";
        s += "NewCfg:\t" + newConfig + "\n";
        s += "StartCfg:\t" + startConfig + "\n";
        return s;
    }

    /**
     * listener is already set because field initializers run before the constructor body;
     * newConfig is stored before init so dumpConfig shows it whatever init reports.
     */
    private void initEngine() {
        AILog.d(tag, "init...");
        engine = new VprintEngine(listener);

        VprintConfig config = new VprintConfig();

        String male = PropertyManager.getInstance().getString("GENDER_BIN");
        if (TextUtils.isEmpty(male)) {
            male = PropertyManager.getInstance().getResourcePath("vprint/asrpp_gender.bin");
        }
        String vprintMode = PropertyManager.getInstance().getResourcePath("vprint/vprint_mode.bin");

        // Without VPRINT_BIN, hwType 0 or 1 picks vprint_1.bin, 2 or 6 vprint_4.bin, 3 or 8
        // vprint_6.bin, 5 or 7 vprint_2.bin; any other type, such as 4, leaves the value read from
        // the property.
        String vprintBin = PropertyManager.getInstance().getString("VPRINT_BIN");
        if (TextUtils.isEmpty(vprintBin)) {
            switch (hwType) {
                case 0:
                case 1:
                    vprintBin = PropertyManager.getInstance().getResourcePath("vprint/vprint_1.bin");
                    break;
                case 2:
                case 6:
                    vprintBin = PropertyManager.getInstance().getResourcePath("vprint/vprint_4.bin");
                    break;
                case 3:
                case 8:
                    vprintBin = PropertyManager.getInstance().getResourcePath("vprint/vprint_6.bin");
                    break;
                case 5:
                case 7:
                    vprintBin = PropertyManager.getInstance().getResourcePath("vprint/vprint_2.bin");
                    break;
                default:
                    break;
            }
        }

        config.setGenderResource(male);
        config.setVprintModeResource(vprintMode);
        config.setVprintResource(vprintBin);

        String cfg = config.toJson().toString();

        AILog.d(tag, "init config = " + cfg);

        newConfig = cfg;
        engine.init(config);
    }

    public void sendWakeupResult(String json) {
        AILog.d(tag, "setWakeupResult = " + json);
        engine.setWakeupResult(json);
    }

    public void startVprint(VprintIntent vivIntent) {
        VprintParams params = new VprintParams();

        // 获取 bf aec
        int aec = 0, bf = 0;
        String info = fetchVprintInfo();

        // Applied only for a non-zero hwType: {"aecChan":1,"bfChan":4} sets bf 4 and aec 1, while
        // a reply missing either key sets neither, since both are read before any setter runs.
        if (!TextUtils.isEmpty(info) && hwType != 0) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                aec = jsonObject.getInt("aecChan");
                bf = jsonObject.getInt("bfChan");
                params.setBfChannel(bf);
                params.setAecChannel(aec);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With a null intent only the channel fields are set; the intent fields stay at
        // VprintParams defaults.
        if (vivIntent != null) {
            params.setAction(vivIntent.getAction().getValue());
            params.setUserId(vivIntent.getUserId());
            params.setVprintWord(vivIntent.getVprintWord());
            params.setTrainNum(vivIntent.getTrainNum());
            params.setOutChannelNum(vivIntent.getOutChannelNum());
            params.setSnrThresh(vivIntent.getSnrThresh());
        }

        AILog.d(tag, "start params = " + params.toJson().toString());
        startConfig = params.toJson().toString();
        engine.start(params);
    }

    /**
     * 从 local_wakeup 获取 vprint info
     */
    private String fetchVprintInfo() {
        // Synchronous RPC; yields an empty string without a bus client or a reply body.
        String info = "";
        if (busClient != null) {
            BusClient.RPCResult result = busClient.call("/local_wakeup/getVprintInfo");
            if (result != null && result.retval != null) {
                info = new String(result.retval);
            }
        }
        return info;
    }

    public void feed(byte[] data) {
        AILog.v(tag, "feed" + data.length);
        engine.feed(data);
    }

    public void stopVprint() {
        engine.stop();
    }

    public void release() {
        AILog.d(tag, "release begin...");
        engine.release();
        AILog.d(tag, "release suceess...");
    }

    /**
     * Blocks the caller for up to 3 seconds until the engine answers or reports a Query error. It
     * returns the raw Query JSON; on error, timeout or interrupt it returns whatever queryResult
     * holds, normally empty since it is reset after each query.
     */
    public String queryMode() {
        // Zero permits, so tryAcquire waits until a callback calls release.
        queryLock = new Semaphore(0);
        engine.set("{\"env\":\"op=query;\"}");
        try {
            queryLock.tryAcquire(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String mode = queryResult;
        // Cleared together with the lock, so a Query answer arriving with no waiter is ignored.
        queryResult = "";
        queryLock = null;
        return mode;
    }

    /**
     * Engine messages go to EventPublisher.onResult and engine errors become sys.vprint.error
     * events.
     */
    EngineCallback listener = new EngineCallback() {

        @Override
        public void onInit(int status) {
            // Only -1 and 0 are logged; other values are ignored.
            if (status == -1) {
                AILog.d(tag, "init error");
            } else if (status == 0) {
                AILog.d(tag, "init success");
            }
        }

        @Override
        public void onMessage(CodecMessage message) {
            if (message != null) {
                if (message.getData() != null) {
                    callback.onResult(message.getData().toString());
                }
            }
        }

        @Override
        public void onEvent(EngineError event) {
            if (event != null) {
                // 错误信息
                String option = (String) event.getExtras().get("option");
                // 查询出错
                Semaphore lock = queryLock;
                if (TextUtils.equals(option, "Query") && lock != null) {
                    lock.release();
                }
                callback.sendError(event.getErrorCode(), option, event.getErrorMessage());
            }
        }
    };

}
