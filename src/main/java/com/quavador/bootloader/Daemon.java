/*
 * Hosts the local_daemon bus node and feeds bus events into a Bootloader. The constructor starts a
 * thread that retries the bus server every 20 seconds until it reports "0", starts the node, waits
 * until onJoin has subscribed and stored the bus client, then calls boot. After that, onMessage
 * turns subscribed topics into Bootloader events (node join and exit, update finish, auth finish,
 * agent-requested update start), while push events can republish a resource update.
 */
package com.quavador.bootloader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.libbase.log.LogTag;

import java.io.PrintWriter;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

public class Daemon {
    private static final String TAG = LogTag.of("node");

    private Bootloader bootloader = new Bootloader();

    /**
     * Starts with no permits, so the boot thread blocks until onJoin releases one.
     */
    Semaphore readySignal = new Semaphore(0);

    /**
     * Null until onJoin; every handler passes it to the Bootloader.
     */
    private BusClient busClient;

    /**
     * Bus node named local_daemon; it answers every RPC with null and adds the running map to its
     * dump.
     */
    BaseNode node = new BaseNode() {
        @Override
        public void dump(PrintWriter w) {
            super.dump(w);
            w.println("RunningMap:\t" + bootloader.getNodeRunning().toString());
        }

        @Override
        public void onJoin() {
            bc.subscribe("bus.event",
                    "action.event",
                    "local_push.event",
                    "local_update.finish",
                    "local_auth.finish",
                    "agent.event");

            // Stored before the release, so the boot thread sees the client once acquire returns.
            busClient = bc;
            readySignal.release();
        }

        @Override
        public void onExit() {
            bc.unsubscribe("bus.event",
                    "action.event",
                    "local_push.event",
                    "local_update.finish",
                    "local_auth.finish",
                    "agent.event");
        }

        @Override
        public void onMessage(String topic, byte[]... args) throws Exception {
            super.onMessage(topic, args);
            // Missing arguments become empty strings, which every handler rejects as invalid.
            // Bytes are decoded with the platform default charset.
            String arg0 = "";
            String arg1 = "";
            if (args.length > 0) {
                arg0 = new String(args[0]);
            }
            if (args.length > 1) {
                arg1 = new String(args[1]);
            }

            switch (topic) {
                case "bus.event":
                    handleBusEvent(arg0, arg1);
                    break;
                case "action.event":
                    handleActionEvent(arg0, arg1);
                    break;
                case "local_push.event":
                    handlePushEvent(arg0);
                    break;
                case "local_update.finish":
                    handleUpdateEvent(arg0);
                    break;
                case "local_auth.finish":
                    handleAuthEvent(arg0);
                    break;
                case "agent.event":
                    handleAgentEvent(arg0);
                    break;
                default:
                    break;
            }
        }

        @Override
        public String getName() {
            return "local_daemon";
        }

        @Override
        public BusClient.RPCResult onCall(String s, byte[]... args) throws Exception {
            return null;
        }
    };

    public Daemon() {
        startBootThread();
    }

    /**
     * getBootResult already polls for about 20 seconds, and each failure waits another 20 seconds
     * before rerunning the script. Any exception, including interruption while waiting, is printed
     * and ends the thread without booting.
     */
    private void startBootThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        String bootResult = bootloader.getBootResult();

                        if (TextUtils.equals(bootResult, "0")) {
                            // init success
                            break;
                        } else {
                            AILog.e(TAG, "bootloader start failed due to : " + bootResult);
                            AILog.e(TAG, "20 seconds later will retry ...");
                            SystemClock.sleep(20 * 1000);
                        }
                    }

                    AILog.d(TAG, "init DaemonNode...");

                    node.start();

                    // Blocks until onJoin has stored busClient and released the permit.
                    readySignal.acquire();

                    AILog.d(TAG, "init DaemonNode success...");

                    bootloader.boot(busClient);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Maps "join" and "exit" to Bootloader events, with the node name as data; "nnr" is only
     * logged.
     */
    private void handleBusEvent(String event, String data) {
        AILog.d(TAG, "handleBusEvent event = " + event + ", data = " + data);

        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(data)) {
            AILog.e(TAG, "handleBusEvent error . invalid bus event");
            return;
        }

        if (TextUtils.equals(event, "join")) {
            bootloader.handleEvent(busClient, "node.join", data);
        } else if (TextUtils.equals(event, "exit")) {
            bootloader.handleEvent(busClient, "node.exit", data);
        } else if (TextUtils.equals(event, "nnr")) {
            AILog.e(TAG, data + " no response, exit.");
        }
    }

    /**
     * Only validates and logs; nothing is forwarded.
     */
    private void handleActionEvent(String event, String data) {
        AILog.d(TAG, "handleActionEvent event = " + event + ", data = " + data);

        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(data)) {
            AILog.e(TAG, "handleActionEvent error . invalid bus event");
            return;
        }

        AILog.i(TAG, "handle " + event);
    }

    /**
     * Expects JSON with an event field. Only resource.updated leads to a bus publish; ads and
     * alert are logged, other values are ignored, and invalid JSON or a missing field is printed.
     */
    private void handlePushEvent(String data) {
        AILog.d(TAG, "handlePushEvent data = " + data);

        if (TextUtils.isEmpty(data)) {
            AILog.e(TAG, "handlePushEvent error . invalid bus event");
            return;
        }

        try {
            JSONObject json = new JSONObject(data);
            String pushEvent = json.getString("event");

            if (TextUtils.equals(pushEvent, "resource.updated")) {
                // publish sys.resource.updated
                busClient.publish("sys.resource.updated");
            } else if (TextUtils.equals(pushEvent, "ads")) {
                AILog.i(TAG, "handle ads");
            } else if (TextUtils.equals(pushEvent, "alert")) {
                AILog.i(TAG, "handle alert");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the update node's raw result through; Bootloader parses its state and errId.
     */
    private void handleUpdateEvent(String data) {
        AILog.d(TAG, "handleUpdateEvent data = " + data);

        if (TextUtils.isEmpty(data)) {
            AILog.e(TAG, "handleUpdateEvent error . invalid bus event");
            return;
        }

        bootloader.handleEvent(busClient, "update.finish", data);
    }

    private void handleAuthEvent(String data) {
        AILog.d(TAG, "handleAuthEvent data = " + data);

        if (TextUtils.isEmpty(data)) {
            AILog.e(TAG, "handleAuthEvent error . invalid bus event");
            return;
        }

        bootloader.handleEvent(busClient, "auth.finish", data);
    }

    /**
     * Only an agent event of update.start reaches the Bootloader, with the whole JSON as data.
     */
    private void handleAgentEvent(String data) {
        AILog.d(TAG, "handleAgentEvent data = " + data);

        if (TextUtils.isEmpty(data)) {
            AILog.e(TAG, "handleAgentEvent error . invalid bus event");
            return;
        }

        try {
            JSONObject json = new JSONObject(data);
            String agentEvent = json.getString("event");

            if (TextUtils.equals(agentEvent, "update.start")) {
                bootloader.handleEvent(busClient, "update.start", data);
            } else {
                AILog.i(TAG, "Not Support agent event -> " + data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the daemon node first, then clears Bootloader state, then calls NodeLauncher.stopAll.
     */
    public void stop() {
        if (node != null) {
            node.stop();
        }

        if (bootloader != null) {
            bootloader.reset();
        }
        NodeLauncher.stopAll();
    }
}
