package com.quavador.libbase.server.pcmserver;

/**
 * Receives the audio that PcmServer publishes under the topics it subscribed to.
 */
public interface PcmListener {
    void onPcmCallback(String topic, byte[] pcm, String extra);
}
