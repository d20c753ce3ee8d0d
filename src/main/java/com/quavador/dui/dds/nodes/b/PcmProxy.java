/*
 * Routes decoded PCM from the recorder to its consumers and tracks voice-activity state for codec
 * subclasses. feedPcm publishes each buffer either through the shared PcmServer or on the bus,
 * with pcmType choosing the message form and channel count. It then publishes a volume level
 * computed from the first channel. onVadBegin sets, and finish clears, the vadActive and oneshot
 * flags that subclasses read in onAudio and their own onVadBegin.
 */
package com.quavador.dui.dds.nodes.b;

import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BusClient;
import com.quavador.libbase.server.pcmserver.PcmServer;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class PcmProxy {
    protected final String tag = "PcmExProxy";

    private int pcmType = 0;
    private boolean usePcmServer;
    private boolean volumeEnabled = true;

    protected boolean vadActive = false;
    protected boolean oneshot = false;

    public void setUsePcmServer(boolean usePcmServer) {
        this.usePcmServer = usePcmServer;
    }

    public void setPcmType(int pcmType) {
        this.pcmType = pcmType;
    }

    public void setVolumeEnabled(boolean volumeEnabled) {
        this.volumeEnabled = volumeEnabled;
    }


    public void feedPcm(BusClient client, byte[] pcm) {
        AILog.v(tag, "feedPcm, length: " + pcm.length + "; type: " + pcmType);
        dispatchPcm(client, pcm);
    }

    private void dispatchPcm(BusClient client, byte[] pcm) {
        if (usePcmServer) {
            PcmServer.getInstance().publishPcm("local_recorder.pcm", pcm, null);
            // pcmType sets the channel stride for volume: 0 gives 1 channel, 1 gives 2, 2 gives 4,
            // 3 gives 6; any other type publishes PCM but no volume.
            switch (pcmType) {
                case 0:
                    publishVolume(client, pcm, 1);
                    break;
                case 1:
                    publishVolume(client, pcm, 2);
                    break;
                case 2:
                    publishVolume(client, pcm, 4);
                    break;
                case 3:
                    publishVolume(client, pcm, 6);
                    break;
                default:
                    break;
            }
        } else {
            // Types 0 and 1 publish with an empty first part and the PCM as a separate argument;
            // types 2, 3 and others wrap the PCM in an array.
            switch (pcmType) {
                case 0:
                    client.publish("local_recorder.pcm", "".getBytes(), pcm);
                    publishVolume(client, pcm, 1);
                    break;
                case 1:
                    client.publish("local_recorder.pcm", "".getBytes(), pcm);
                    publishVolume(client, pcm, 2);
                    break;
                case 2:
                    client.publish("local_recorder.pcm", new byte[][]{pcm});
                    publishVolume(client, pcm, 4);
                    break;
                case 3:
                    client.publish("local_recorder.pcm", new byte[][]{pcm});
                    publishVolume(client, pcm, 6);
                    break;
                default:
                    client.publish("local_recorder.pcm", new byte[][]{pcm});
                    break;
            }
        }
    }

    protected void publishVolume(BusClient client, byte[] pcm, int channel) {
        if (volumeEnabled) {
            client.publish("local_recorder.volume", Integer.toString(computeVolume(pcm, channel)));
        }
    }

    private short[] samples;

    private int computeVolume(byte[] audio, int channel) {
        try {
            if (samples == null || samples.length != audio.length) {
                samples = new short[audio.length / channel];
            }
            // Reads one little-endian 16-bit sample per frame from the first channel: with 2
            // channels the stride is 4 bytes, so bytes 0-1, 4-5 and so on are used.
            for (int i = 0; i < audio.length; i += 2 * channel) {
                samples[i / (2 * channel)] = (short) ((audio[i + 1] << 8) | (audio[i] & 0xFF));
            }
            Arrays.sort(samples);
            // Uses the most negative sample after sorting: -32768 squared is 2^30, so
            // log10(1)*10+80 = 80, and scaling by 120/90 gives 107; quieter peaks give less, and
            // negative results clamp to 0.
            int volume = (int) Math.round((Math.log10(samples[0] * samples[0] / (1024.0 * 1024.0 * 1024)) * 10 + 80) * 120.0 / 90.0);
            volume = volume > 0 ? volume : 0;
            return volume;
        } catch (Throwable e) {
            return 0;
        }
    }

    public void onAudio(BusClient client, byte[] audio) {

    }

    public void onVadBegin(BusClient client, String vadInfo) {
        vadActive = true;
        AILog.d(tag, "vadBegin = " + vadInfo);
        if (!TextUtils.isEmpty(vadInfo)) {
            try {
                JSONObject obj = new JSONObject(vadInfo);
                // A missing need_oneshot key or malformed JSON throws JSONException, so oneshot
                // keeps its previous value.
                boolean needOneshot = obj.getBoolean("need_oneshot");
                oneshot = needOneshot;
                AILog.d(tag, "mIsOneshot = " + oneshot);
            } catch (JSONException e) {
                // ignore
            }
        }
    }

    public void finish(BusClient client) {
        vadActive = false;
        oneshot = false;
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            // An empty payload on the codec topic marks the end of the audio; because the base
            // getTopic returns null, the base class publishes nothing here.
            client.publish(topic, new byte[][]{"".getBytes()});
        }
    }

    public void reset() {

    }

    /**
     * Subclasses return their codec topic; null here turns off the end marker in finish.
     */
    public String getTopic() {
        return null;
    }
}
