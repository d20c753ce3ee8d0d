/*
 * Handles SBC-encoded recorder audio the same way as the Opus proxy. Chunks are cached and, while
 * voice activity is active, forwarded raw on the SBC topic. They are also decoded to PCM for the
 * base class and replayed from the cache when voice activity begins.
 */
package com.quavador.dui.dds.nodes.b;

import com.quavador.ailog.AILog;
import com.quavador.dui.BusClient;

public class SbcRecorderProxy extends PcmProxy {
    private DecoderProxy decoder = new DecoderProxy(0);
    private AudioCache cache = new AudioCache(AudioCache.Codec.SBC);

    @Override
    public void onAudio(BusClient client, byte[] audio) {
        if (audio == null || audio.length == 0) {
            return;
        }
        cache.push(audio);
        if (vadActive) {
            client.publish(getTopic(), new byte[][]{audio});
        }

        byte[] pcm = decoder.decode(audio);
        // A null decode skips only the PCM path; the raw chunk was already cached and, if active,
        // published.
        if (pcm != null) {
            feedPcm(client, pcm);
        }
    }

    @Override
    public void onVadBegin(BusClient client, String vadInfo) {
        super.onVadBegin(client, vadInfo);
        // feed cached audio
        if (oneshot) {
            byte[] all = cache.getAll();
            AILog.d(tag, "oneshot, feed cache audio = " + all.length);
            client.publish(getTopic(), new byte[][]{all});
            // Clearing oneshot makes the next begin replay only recent audio, unless that begin's
            // vadInfo sets the flag again.
            oneshot = false;
        } else {
            byte[] recent = cache.getRecent();
            AILog.d(tag, "vad, feed cache audio = " + recent.length);
            client.publish(getTopic(), new byte[][]{recent});
        }
    }

    @Override
    public String getTopic() {
        return "local_recorder.sbc";
    }
}
