/*
 * Joins the message bus as the node "local_vprint" and drives voiceprint tasks through a
 * VprintProxy. When the node joins, it subscribes the start and stop command topics and builds the
 * proxy, taking the hardware type from the MIC_TYPE property or, failing that, from the pickup
 * config. Bus messages and the getMode RPC are dispatched to startIntent, stopVprint,
 * setWakeupResult, feed and getMode, each of which first checks that the proxy exists. Audio and
 * wakeup results are subscribed only while a register, append, update or test task runs.
 */
package com.quavador.libvprint;

import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.libbase.JsonParser;
import com.quavador.libbase.config.GlobalConfigManager;
import com.quavador.libbase.config.PropertyManager;
import com.quavador.libbase.export.bean.GlobalConfig;
import com.quavador.libbase.export.bean.VprintIntent;
import com.quavador.libbase.util.TagUtil;

import java.io.PrintWriter;

public class VprintNode {

    private final String tag = TagUtil.getTag("node");
    private VprintProxy proxy;

    /**
     * Field initializers, including node and initializer declared further down, run before this
     * body, so node is already built here; with VPRINT_ENABLE false the node is not started.
     */
    public VprintNode() {
        if (isEnabled()) {
            node.start();
        }
    }

    /**
     * Releases the current engine and builds a new proxy, re-reading the hardware type; it fails
     * if no proxy exists yet.
     */
    public boolean reset() {
        AILog.d(tag, "resetNode begin...");
        if (!checkProxy("resetNode")) {
            return false;
        }
        proxy.release();
        initInner();
        AILog.d(tag, "resetNode success...");
        return true;
    }

    public boolean isEnabled() {
        boolean enable = PropertyManager.getInstance().getBoolean("VPRINT_ENABLE");
        AILog.d(tag, "VprintNode, enable = " + enable);
        return enable;
    }

    /**
     * proxy stays null until onJoin runs initInner, so earlier calls only log and return false,
     * nothing or an empty string.
     */
    private boolean checkProxy(String msg) {
        boolean flag = false;

        if (proxy != null) {
            flag = true;
        }
        if (!flag) {
            AILog.e(tag, "mVprintProxy is null when call " + msg);
        }

        return flag;
    }

    /**
     * One InnerInit is reused for every init and reset, so its fields keep values from an earlier
     * run.
     */
    private InnerInit initializer = new InnerInit();

    private void initInner() {
        initializer.init();
    }

    private class InnerInit {
        private String pickupMode = "near";
        private int hwType = 0;
        private String topic;
        private GlobalConfig.PickupBean pickup;
        private GlobalConfig.PickupBean.FarNearBean farNear;

        void init() {
            AILog.d(tag, "InnerInit.init start...");
            initHwType();
            initInputTopic();
            createProxy();
            AILog.d(tag, "InnerInit.init end...");
        }

        /**
         * Subscribes the PCM input topic together with the wakeup result topic, so audio reaches
         * feed only while a started task runs.
         */
        private void subscribeResult() {
            node.getBusClient().subscribe(topic, "local_wakeup.vprint_result");
        }

        private void unsubscribeResult() {
            node.getBusClient().unsubscribe(topic, "local_wakeup.vprint_result");
        }

        private void createProxy() {
            proxy = new VprintProxy(node.getBusClient(), hwType);
        }

        private void initInputTopic() {
            topic = "local_vprint.pcm";

            AILog.d(tag, "initInput : inputPcmTopic = " + topic);
        }

        /**
         * With neither side enabled, pickupMode keeps its current value, which is near on a first
         * init; farNear then holds the chosen side's settings, or null when pickup is absent.
         */
        private void initPickup() {

            GlobalConfig config = GlobalConfigManager.getInstance().getConfig();
            pickup = config != null ? config.getPickup() : null;
            boolean near = pickup != null && pickup.getNear() != null && pickup.getNear().isEnable();
            boolean far = pickup != null && pickup.getFar() != null && pickup.getFar().isEnable();
            if (near && far) {
                // 近讲和远讲都配置的情况下：默认使用远讲
                pickupMode = "far";
            } else if (near) {
                pickupMode = "near";
            } else if (far) {
                pickupMode = "far";
            }
            farNear = pickupMode.equals("near") ? (pickup != null ? pickup.getNear() : null) : (pickup != null ? pickup.getFar() : null);
            AILog.d(tag, "initPickup : mPickup = " + pickupMode);
        }

        /**
         * MIC_TYPE "4" gives hwType 4 and a non-numeric value makes parseInt throw; without the
         * property the type comes from the chosen pickup module, falling back to 0.
         */
        private void initHwType() {
            String hw = PropertyManager.getInstance().getString("MIC_TYPE");
            AILog.d(tag, "initHw : config.hw = " + hw);
            if (!TextUtils.isEmpty(hw)) {
                hwType = Integer.parseInt(hw);
            } else {
                initPickup();
                hwType = farNear != null && farNear.getModule() != null ? farNear.getModule().getType() : 0;
            }
            AILog.d(tag, "initHw : mHw = " + hwType);
        }
    }

    /**
     * Any running task is stopped first, which also drops the result and PCM subscriptions; only
     * register, append, update and test re-subscribe, so other actions get no audio or wakeup
     * results. A null intent from the parser is still passed to the proxy.
     */
    public void startIntent(byte[] data) {
        if (!checkProxy("startVprintIntent")) {
            return;
        }
        stopVprint();
        String str = toText(data);

        if (!TextUtils.isEmpty(str)) {
            AILog.d(tag, "startVprintIntent : str  = " + str);
            VprintIntent intent = (VprintIntent) JsonParser.getInstance().fromJson(str, VprintIntent.class);
            if (intent != null && (intent.getAction() == VprintIntent.Action.REGISTER
                    || intent.getAction() == VprintIntent.Action.APPEND
                    || intent.getAction() == VprintIntent.Action.UPDATE
                    || intent.getAction() == VprintIntent.Action.TEST)) {
                initializer.subscribeResult();
            }
            proxy.startVprint(intent);
        }
    }

    /**
     * Only stops the bus node; the proxy is not released here.
     */
    public void release() {
        AILog.d(tag, "release begin...");
        if (node != null) {
            node.stop();
        }
        AILog.d(tag, "release success...");
    }

    public void stopVprint() {
        if (!checkProxy("stopVprint")) {
            return;
        }

        initializer.unsubscribeResult();
        proxy.stopVprint();
    }

    public String getMode() {
        if (!checkProxy("getVprintMode")) {
            return "";
        }

        return proxy.queryMode();
    }

    public void feed(byte[] data) {
        if (!checkProxy("feed")) {
            return;
        }

        proxy.feed(data);
    }

    public void setWakeupResult(byte[] data) {
        if (!checkProxy("setWakeupResult")) {
            return;
        }
        String str = toText(data);
        if (!TextUtils.isEmpty(str)) {
            proxy.sendWakeupResult(str);
        }
    }

    /**
     * onJoin must run before any public method works, since it creates the proxy; onExit undoes
     * both subscriptions and releases the engine.
     */
    BaseNode node = new BaseNode() {
        @Override
        public void dump(PrintWriter pw) {
            super.dump(pw);
            pw.println("vprintProxy:\t" + (proxy != null ? proxy.dumpConfig() : "is null"));
        }

        @Override
        public void onJoin() {
            super.onJoin();
            bc.subscribe("command://vprint.start_intent", "command://vprint.stop");
            initInner();
        }

        @Override
        public void onExit() {
            super.onExit();
            bc.unsubscribe("command://vprint.start_intent", "command://vprint.stop");
            initializer.unsubscribeResult();
            proxy.release();
        }

        @Override
        public void onMessage(String topic, byte[]... data) throws Exception {
            super.onMessage(topic, data);
            AILog.v(tag, "onMessage topic = " + topic);
            // Each handler uses only the first data buffer.
            switch (topic) {
                case "command://vprint.start_intent":
                    startIntent(data[0]);
                    break;
                case "command://vprint.stop":
                    stopVprint();
                    break;
                case "local_wakeup.vprint_result":
                    setWakeupResult(data[0]);
                    break;
                case "local_vprint.pcm":
                    feed(data[0]);
                    break;
                default:
                    break;
            }
        }

        @Override
        public BusClient.RPCResult onCall(String url, byte[]... params) throws Exception {
            AILog.d(tag, "onCall url = " + url);
            String result = "";
            // An unknown url still returns a result holding an empty string.
            switch (url) {
                case "/local_vprint/getMode":
                    result = getMode();
                    break;
                default:
                    break;
            }
            return new BusClient.RPCResult(result);
        }

        @Override
        public String getName() {
            return "local_vprint";
        }

    };
    /**
     * Decodes with the platform default charset; null gives null, which callers treat as empty.
     */
    private String toText(byte[] data) {
        return data != null ? new String(data) : null;
    }

}
