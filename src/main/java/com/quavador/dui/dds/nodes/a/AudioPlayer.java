package com.quavador.dui.dds.nodes.a;

/**
 * A player of the engine's audio: one uri at a time, its states and errors to a PlayerListener.
 */
public interface AudioPlayer {

    void setAudioStreamType(int audioStreamType);

    void setAudioAttributes(int usage, int contentType);

    void play(String uri, PlayerListener listener);

    void stop();

    void release();
}
