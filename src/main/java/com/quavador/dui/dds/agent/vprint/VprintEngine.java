/*
 * Keeps a single instance that relays voiceprint commands and events over a message bus. Its
 * constructor starts an embedded bus node. When the node joins, it keeps the node's bus client and
 * subscribes to the three vprint topics, provided a listener is set. Incoming messages on those
 * topics are routed by topic to the listener. start, stop and getMode instead use the agent's bus
 * client to publish commands or make a call. Every public operation except getInstance first
 * requires DDS init status 2.
 */
package com.quavador.dui.dds.agent.vprint;

import android.util.Log;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;
import com.quavador.libbase.JsonHelper;
import com.quavador.libbase.export.bean.VprintIntent;

public class VprintEngine {

    private static final String TAG = "VprintEngine";
    private VprintListener mListener;
    private BusClient mBc;
    private static volatile VprintEngine mInstance;

    private VprintEngine() {
        mNode.start();
    }

    /**
     * Type 0 goes to onResults, 1 to onState and 2 to onError; any other type, or a null listener,
     * drops the message.
     */
    private void onCallback(String data, int type) {
        if (mListener != null) {
            if (type == 0) {
                mListener.onResults(data);
            } else if (type == 1) {
                mListener.onState(data);
            } else if (type == 2) {
                mListener.onError(data);
            }
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance.
     */
    public static VprintEngine getInstance() {
        if (mInstance == null) {
            synchronized (VprintEngine.class) {
                if (mInstance == null) {
                    mInstance = new VprintEngine();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置等着输出声纹结果的监听器
     */
    public void setVprintListener(VprintListener mListener) throws DDSNotInitCompleteException {
        // The check runs before the listener is stored, so a failing check leaves the previous
        // listener in place.
        checkInitComplete();
        this.mListener = mListener;
        //主动订阅，等待
        if (mListener != null) {
            // If the node has not joined yet, mBc is null and this does nothing; onJoin subscribes
            // later.
            subscribe();
        } else {
            unSubscribe();
        }
    }

    private void subscribe() {
        if (mBc != null && mListener != null) {
            mBc.subscribe("sys.vprint.result", "sys.vprint.state", "sys.vprint.error");
        }
    }

    private void unSubscribe() {
        if (mBc != null) {
            mBc.unsubscribe("sys.vprint.result", "sys.vprint.state", "sys.vprint.error");
        }
    }

    /**
     * @param vprintIntent 开始录音指令
     */
    public void start(VprintIntent vprintIntent) throws DDSNotInitCompleteException {
        checkInitComplete();
        // Uses the agent's bus client rather than mBc, so commands do not depend on this node
        // having joined.
        BusClient busClient = DDS.getInstance().getAgent().getBusClient();
        if (busClient != null) {
            String jsonObj = JsonHelper.getInstance().toJson(vprintIntent);
            busClient.publish("command://vprint.start_intent", jsonObj);
        } else {
            AILog.e(TAG, "registVprint failed due to null busclient");
        }
    }

    /**
     * 查询当前的声纹模式，busclient 为空时返回空字符串
     */
    public String getMode() throws DDSNotInitCompleteException {
        checkInitComplete();
        BusClient busClient = DDS.getInstance().getAgent().getBusClient();
        if (busClient != null) {
            return busClient.call("/local_vprint/getMode").getStringResult();
        } else {
            AILog.e(TAG, "getMode failed due to null busclient");
            return "";
        }
    }

    public void stop() throws DDSNotInitCompleteException {
        checkInitComplete();
        BusClient busClient = DDS.getInstance().getAgent().getBusClient();
        if (busClient != null) {
            busClient.publish("command://vprint.stop");
        } else {
            AILog.e(TAG, "stopVprint failed due to null busclient");
        }
    }

    /**
     * Field initializers run before the constructor body, so mNode already exists when the
     * constructor starts it.
     */
    private BaseNode mNode = new BaseNode() {


        @Override
        public String getAddress() {
            return DDS.BUS_SERVER_ADDR;
        }

        @Override
        public String getName() {
            return TAG;
        }

        @Override
        public void onJoin() {
            super.onJoin();
            // Keeps the node's client so later subscribe and unSubscribe calls have a client to
            // use.
            mBc = bc;
            subscribe();

        }

        @Override
        public BusClient.RPCResult onCall(String tag, byte[]... params) throws Exception {
            // This node exposes no callable methods and answers every call with null.
            return null;
        }

        @Override
        public void onMessage(String topic, byte[]... data) throws Exception {

            String message = "";
            // Only the first payload is read; a missing payload yields an empty message, not null.
            if (data != null && data.length > 0) {
                message = new String(data[0]);
            }

            Log.e("devtag", "vprintEngine result = " + message);
            switch (topic) {

                case "sys.vprint.result":
                    onCallback(message, 0);
                    break;
                case "sys.vprint.state":
                    onCallback(message, 1);
                    break;
                case "sys.vprint.error":
                    onCallback(message, 2);
                    break;
                default:
                    break;
            }
        }
    };

    private void checkInitComplete() throws DDSNotInitCompleteException {
        // Only status 2 passes; any other status throws.
        if (DDS.getInstance().getInitStatus() != 2) {
            throw new DDSNotInitCompleteException();
        }
    }

}
