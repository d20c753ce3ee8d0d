package com.quavador.dui.dds.nodes;

import android.content.Context;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.DDSConfig;
import com.quavador.libbase.server.pcmserver.PcmListener;
import com.quavador.libbase.server.pcmserver.PcmServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder node when the app records itself (RECORDER_MODE "external"): the kernel's clients
 * ask for audio with recorder.ctrl start/stop &lt;client&gt; or /local_recorder/start|stop, the app
 * records and feeds the audio through Agent.feedPcm, and while any client wants audio it goes
 * out on local_recorder.pcm (with local_recorder.volume).
 */
public class RecorderExNode extends BaseNode implements PcmListener {
    private static final String TAG = "RecorderExNode";

    /**
     * The PcmServer topic that Agent.feedPcm publishes the app's audio under.
     */
    public static final String PCM_TOPIC = "external_recorder.pcm";

    private final List<String> clients = new ArrayList<>();
    private boolean enableVolume = true;

    public RecorderExNode(Context context, DDSConfig config) {
    }

    @Override
    public String getName() {
        return "local_recorder";
    }

    @Override
    public String getAddress() {
        return DDS.BUS_SERVER_ADDR;
    }

    @Override
    public void start() {
        PcmServer.getInstance().subscribe("recorder_ex", this, PCM_TOPIC);
        super.start();
    }

    @Override
    public void stop() {
        PcmServer.getInstance().unSubscribe(this, PCM_TOPIC);
        super.stop();
    }

    @Override
    public void onJoin() {
        super.onJoin();
        bc.subscribe("recorder.ctrl", "recorder.enable_volume");
        publishState();
    }

    @Override
    public void onMessage(String topic, byte[]... parts) {
        String arg0 = parts.length > 0 && parts[0] != null ? new String(parts[0]) : null;
        if ("recorder.ctrl".equals(topic)) {
            String client = parts.length > 1 && parts[1] != null ? new String(parts[1]) : "";
            if ("start".equals(arg0)) {
                request(client);
            } else if ("stop".equals(arg0)) {
                abandon(client);
            }
        } else if ("recorder.enable_volume".equals(topic)) {
            enableVolume = "true".equals(arg0);
        }
    }

    @Override
    public BusClient.RPCResult onCall(String url, byte[]... args) {
        String client = args.length > 0 && args[0] != null ? new String(args[0]) : "";
        if ("/local_recorder/start".equals(url)) {
            request(client);
        } else if ("/local_recorder/stop".equals(url)) {
            abandon(client);
        } else if ("/local_recorder/stop_all".equals(url)) {
            synchronized (clients) {
                clients.clear();
            }
            publishState();
        } else {
            AILog.w(TAG, "Unsupported RPC: " + url);
        }
        return null;
    }

    @Override
    public void onPcmCallback(String topic, byte[] pcm, String extra) {
        BusClient client = bc;
        if (client == null || !isBusy()) return;
        client.publish("local_recorder.pcm", "mono".getBytes(), pcm);
        if (enableVolume) {
            client.publish("local_recorder.volume", String.valueOf(volumeOf(pcm)));
        }
    }

    private void request(String client) {
        synchronized (clients) {
            if (clients.contains(client)) return;
            clients.add(client);
            if (clients.size() != 1) return;
        }
        publishState();
    }

    private void abandon(String client) {
        synchronized (clients) {
            if (!clients.remove(client) || !clients.isEmpty()) return;
        }
        publishState();
    }

    private boolean isBusy() {
        synchronized (clients) {
            return !clients.isEmpty();
        }
    }

    private void publishState() {
        BusClient client = bc;
        if (client == null) return;
        JSONObject json = new JSONObject();
        try {
            json.put("state", isBusy() ? "busy" : "idle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.publish("local_recorder.state", json.toString());
    }

    /**
     * Volume of 16-bit little-endian mono audio in dB (0 for silence).
     */
    private static double volumeOf(byte[] pcm) {
        long sum = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i < samples; i++) {
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (long) s * s;
        }
        if (samples == 0 || sum == 0) return 0;
        return 10 * Math.log10((double) sum / samples);
    }
}
