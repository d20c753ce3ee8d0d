/*
 * Keeps a websocket push connection whose URL is built from config, the device name held by
 * AuthProxy and the current access token. start() stores the bus client, connects, and then loads
 * the token from the bus or from config; setAccessToken replaces the token for later URLs. The
 * listener republishes push events and connection state on the bus. When state code 2 is reported,
 * it schedules another connect 20 seconds later. stop() closes the client, cancels pending retries
 * and drops the listener.
 */
package com.quavador.libauth.push;

import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BusClient;
import com.quavador.libauth.auth.AuthProxy;
import com.quavador.libbase.config.ConfigManager;
import com.quavador.network.push.ws.PushClient;
import com.quavador.network.push.ws.PushListener;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PushProxy {

    private PushClient pushClient;
    private String pushServer;
    private ScheduledExecutorService scheduler;

    private String accessToken;
    private BusClient busClient;

    public PushProxy() {
        pushClient = new PushClient();

        pushServer = ConfigManager.getInstance().getString("PUSH_SERVER");

        if (TextUtils.isEmpty(pushServer)) {
            pushServer = "wss://push.duiopen.com/push/v1";
        }
    }

    /**
     * The single-thread scheduler is created on first use; each call queues one more connect
     * attempt, and the TimerTask serves only as a Runnable here.
     */
    private void scheduleReconnect(int delay) {
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                createConnection();
            }
        };
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    public void start(BusClient client) {
        this.busClient = client;
        createConnection();
        fetchAccessToken();
    }

    public void stop() {
        // With pushClient null, a retry that still runs returns early in createConnection;
        // shutdownNow also cancels queued retries.
        if (pushClient != null) {
            pushClient.close();
            pushClient = null;
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        pushListener = null;
    }

    private void fetchAccessToken() {
        // The bus key wins; ACCESS_TOKEN from config is used only when the bus value is empty.
        accessToken = busClient.call("/local_keys/auth/access_token", "get").getStringResult();
        if(TextUtils.isEmpty(accessToken)){
            accessToken = ConfigManager.getInstance().getString("ACCESS_TOKEN");
        }
    }

    public void setAccessToken(String token) {
         this.accessToken = token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPushServer() {
        return pushServer;
    }

    private void createConnection() {
        AILog.d("PushProxy", "createConnection ...");
        String pushUrl = buildPushUrl();
        // With no productId or aliasKey nothing connects and no retry is scheduled, since retries
        // come only from listener state changes.
        if (TextUtils.isEmpty(pushUrl)) {
            return;
        }
        if (pushClient == null) {
            return;
        }
        pushClient.connect(pushUrl, pushListener);
    }

    private PushListener pushListener = new PushListener() {
        @Override
        public void onMessage(String event) {
            // Only messages whose text contains "event" are forwarded on local_push.event; all
            // others are dropped.
            if (event.contains("event")) {
                AILog.d("PushProxy", "onEvent = " + event);
                busClient.publish("local_push.event", event);
            }
        }

        @Override
        public void onStateChanged(int errorCode) {
            // Codes other than 1 and 2 are ignored; a retry after code 2 can report code 2 again,
            // so retries repeat every 20000 ms until a connect reports 1 or stop() runs.
            if(errorCode == 1){
                AILog.d("PushProxy", "connect success...");
                busClient.publish("local_push.state", "{\"state\": \"connected\"}");
            }else if(errorCode == 2){
                AILog.d("PushProxy", "connect fatal...");
                busClient.publish("local_push.state", "{\"state\": \"disconnected\"}");
                // try to connect again after the connection is lost
                scheduleReconnect(20 * 1000);
            }
        }

        @Override
        public void onError(String event) {

        }
    };

    private String buildPushUrl() {
        String productId = ConfigManager.getInstance().getString("PRODUCT_ID");
        if (TextUtils.isEmpty(productId)) {
            AILog.e("PushProxy", "establish connection fatal, productId is null");
            return null;
        }
        String aliasKey = ConfigManager.getInstance().getString("ALIAS_KEY");
        if (TextUtils.isEmpty(aliasKey)) {
            AILog.e("PushProxy", "establish connection fatal, aliasKey is null");
            return null;
        }
        String deviceName = AuthProxy.getInstance().getDeviceName();
        // With device name d1, productId p, aliasKey a and token t this gives
        // <server>?deviceName=d1&deviceId=d1&productId=p&aliasKey=a&accessToken=t, with each value
        // joined as given.
        String pushUrl = pushServer +
                "?" + "deviceName" + "=" + deviceName +
                "&" + "deviceId" + "=" + deviceName +
                "&" + "productId" + "=" + productId +
                "&" + "aliasKey" + "=" + aliasKey +
                "&" + "accessToken" + "=" + accessToken;
        // The log line leaves out aliasKey and the access token.
        AILog.d("PushProxy", "pushUrl = " + pushServer + ", deviceName = " + deviceName + ", productId = " + productId);
        return pushUrl;
    }
}
