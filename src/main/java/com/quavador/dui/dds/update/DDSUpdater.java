package com.quavador.dui.dds.update;

import android.content.Context;

import com.quavador.ailog.AILog;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDSConfig;
import com.quavador.dui.dds.agent.Agent;
import com.quavador.dui.dds.agent.MessageObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the kernel's update node to look for new resources ("local_update.start") and reports
 * its local_update.* topics to the listener of the latest update() until it finishes or fails.
 */
public class DDSUpdater {
    private static final String TAG = "DDSUpdater";
    private static final String[] TOPICS = {"local_update.found", "local_update.progress",
            "local_update.finish", "local_update.upgrade", "local_update.error"};

    private final Agent agent;
    private volatile DDSUpdateListener listener;

    private final MessageObserver observer = new MessageObserver() {
        @Override
        public void onMessage(String topic, String data) {
            DDSUpdateListener l = listener;
            if (l == null) return;
            switch (topic) {
                case "local_update.found":
                    l.onUpdateFound(data);
                    break;
                case "local_update.progress":
                    try {
                        l.onDownloadProgress(Float.parseFloat(data));
                    } catch (NumberFormatException | NullPointerException ignored) {
                    }
                    break;
                case "local_update.upgrade":
                    l.onUpgrade(data);
                    break;
                case "local_update.finish":
                    done();
                    l.onUpdateFinish();
                    break;
                case "local_update.error":
                    done();
                    int what = -1;
                    String msg = data;
                    try {
                        JSONObject json = new JSONObject(data);
                        what = json.optInt("errId", -1);
                        msg = json.optString("error");
                    } catch (JSONException | NullPointerException ignored) {
                    }
                    l.onError(what, msg);
                    break;
                default:
                    break;
            }
        }
    };

    public DDSUpdater(Context context, DDSConfig config, Agent agent) {
        this.agent = agent;
    }

    public void update(DDSUpdateListener updateListener) {
        this.listener = updateListener;
        agent.subscribe(TOPICS, observer);
        BusClient bc = agent.getBusClient();
        if (bc != null) {
            bc.publish("local_update.start");
        } else {
            AILog.e(TAG, "update failed due to null busclient");
            done();
            if (updateListener != null) {
                updateListener.onError(-1, "update failed due to null busclient");
            }
        }
    }

    private void done() {
        agent.unSubscribe(observer);
    }
}
