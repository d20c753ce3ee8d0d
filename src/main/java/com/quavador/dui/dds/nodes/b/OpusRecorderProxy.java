/*
 * Handles Opus-encoded recorder audio: every chunk is cached and, while voice activity is active,
 * forwarded raw on the Opus topic. Each chunk is also decoded to PCM for the base class's PCM and
 * volume publishing. When voice activity begins, cached chunks are replayed first so audio from
 * before detection is included.
 */
package com.quavador.dui.dds.nodes.b;

import com.quavador.ailog.AILog;
import com.quavador.dui.BusClient;

public class OpusRecorderProxy extends PcmProxy {
    /**
     * Passed to the decoder's constructor as its type; the SBC proxy passes 0.
     */
    private DecoderProxy decoder = new DecoderProxy(1);
    private AudioCache cache = new AudioCache(AudioCache.Codec.OPUS);

    @Override
    public void onAudio(BusClient client, byte[] audio) {
        if (audio == null || audio.length == 0) {
            return;
        }
        // Caching happens before the vadActive check so chunks from before detection are available
        // for replay in onVadBegin.
        cache.push(audio);
        if (vadActive) {
            client.publish(getTopic(), new byte[][]{audio});
        }

        AILog.d(tag, "feed opus = " + audio.length);
        byte[] pcm = decoder.decode(audio);
        if (pcm == null) {
            return;
        }
        AILog.d(tag, "opus to pcm = " + pcm.length);
        feedPcm(client, pcm);
    }

    @Override
    public void onVadBegin(BusClient client, String vadInfo) {
        super.onVadBegin(client, vadInfo);

        // feed cached audio
        if (oneshot) {
            // A oneshot begin replays the whole cache once, then clears the flag so later begins
            // replay only the recent part.
            byte[] all = cache.getAll();
            AILog.d(tag, "oneshot, feed cache audio = " + all.length);
            client.publish(getTopic(), new byte[][]{all});
            oneshot = false;
        } else {
            byte[] recent = cache.getRecent();
            AILog.d(tag, "vad, feed cache audio = " + recent.length);
            client.publish(getTopic(), new byte[][]{recent});
        }
    }

    @Override
    public void reset() {
        // Unlike finish, reset clears both flags without publishing an end marker on the topic.
        vadActive = false;
        oneshot = false;
    }

    @Override
    public String getTopic() {
        return "local_recorder.opus";
    }
}
