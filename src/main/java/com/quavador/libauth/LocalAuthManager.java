/*
 * Runs a bus node named "local_auth" that starts the auth, push and update proxies once it joins
 * the bus and then serves their state to other nodes. onJoin captures the node's BusClient and
 * subscribes to three topics, and only then starts the proxies, which all use that client. RPC
 * calls under /local_auth/ are answered from the AuthProxy singleton. Topic messages start or stop
 * lite auth or trigger an update, and stop() tears down the node and the proxies.
 */
package com.quavador.libauth;

import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.libauth.auth.AuthProxy;
import com.quavador.libauth.push.PushProxy;
import com.quavador.libauth.update.UpdateProxy;

import java.io.PrintWriter;

public class LocalAuthManager {

    /**
     * Null until the node joins, and set back to null by stop(); updateToken dereferences it, so
     * it relies on the node having joined.
     */
    private BusClient busClient;

    private PushProxy pushProxy = new PushProxy();
    private UpdateProxy updateProxy = new UpdateProxy();

    public LocalAuthManager() {
        // Field initializers run before the constructor body, so authNode is already built here
        // even though it is declared further down.
        authNode.start();
    }

    private void startProxies() {
        AuthProxy.getInstance().start(busClient);
        pushProxy.start(busClient);
        updateProxy.start(busClient);
    }

    private void updateToken(String alicptToken) {
        AILog.i("AuthNode", "updateToken");


        busClient.call("/local_keys/auth/access_token", "set", alicptToken,"true");

        // The push proxy reads the token only when it builds a URL, so the new value reaches the
        // server on the next connect, such as a scheduled reconnect.
        pushProxy.setAccessToken(alicptToken);

    }

    private void stopProxies() {
        AuthProxy.getInstance().release();
        pushProxy.stop();
        updateProxy.stop();
    }

    public void stop() {
        if (authNode != null) {
            authNode.stop();
        }
        // Proxies are stopped after the node, and none of their stop paths use the bus client.
        busClient = null;
        stopProxies();
    }

    private BaseNode authNode = new BaseNode() {
        @Override
        public void onJoin() {
            super.onJoin();

            // Must be assigned before startProxies, since each proxy's start keeps and uses this
            // client.
            busClient = getBusClient();
            busClient.subscribe(new String[]{"local_auth.start", "local_update.start", "sys.kernel.ready"});

            startProxies();
        }

        @Override
        public void onExit() {
            super.onExit();

            busClient.unsubscribe(new String[]{"local_auth.start", "local_update.start", "sys.kernel.ready"});
        }

        @Override
        public BusClient.RPCResult onCall(String url, byte[]... bytes) {
            AILog.d("AuthNode", "url = " + url);
            // Only the first payload is used, decoded with the platform default charset; it stays
            // empty when the call has no payload.
            String param = "";
            if (bytes.length > 0) {
                param = new String(bytes[0]);
            }
            String value = "";
            switch (url) {
                case "/local_auth/check_profile_valid":
                    // Boolean sent as text, "true" or "false".
                    value = "" + AuthProxy.getInstance().isAuthed();
                    break;
                case "/local_auth/device/name":
                    value = AuthProxy.getInstance().getDeviceName();
                    break;
                case "/local_auth/device/info":
                    value = AuthProxy.getInstance().getDeviceInfo();
                    break;
                case "/local_auth/update_access_token":
                    // The value stays empty, so the caller gets an empty result.
                    updateToken(param);
                    break;
                default:
                    break;
            }
            // Unknown URLs also fall through to an empty-string result.
            return new BusClient.RPCResult(value);
        }

        @Override
        public void onMessage(String topic, byte[]... payload) throws Exception {
            super.onMessage(topic, payload);
            AILog.d("AuthNode", "topic = " + topic);
            switch (topic) {
                // local_auth.start runs lite auth and sys.kernel.ready stops it; both do nothing
                // while AuthProxy has no LiteAuthProxy.
                case "local_auth.start":
                    AuthProxy.getInstance().startLite();
                    break;
                case "local_update.start":
                    updateProxy.startUpdate();
                    break;
                case "sys.kernel.ready":
                    AuthProxy.getInstance().stopLite();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void dump(PrintWriter writer) {
            super.dump(writer);

            writer.println("auth_server:\t" + AuthProxy.getInstance().getAuthServer());
            // Only the auth types "profile" and "quavador_id" add a line here; any other type
            // prints just the servers and update params.
            if (TextUtils.equals("profile", AuthProxy.getInstance().getAuthType())) {
                writer.println("profile path:\t" + AuthProxy.getInstance().getProfile().getProfilePath());
            } else if (TextUtils.equals("quavador_id", AuthProxy.getInstance().getAuthType())) {
                writer.println("access_token:\t" + pushProxy.getAccessToken());
            }
            writer.println("pushServer:\t" + pushProxy.getPushServer());
            writer.println("updateParams:\t" + updateProxy.getUpdateParams());
        }

        @Override
        public String getName() {
            return "local_auth";
        }
    };

}
