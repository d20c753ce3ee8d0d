package com.quavador.dui.dds.nodes.a;

/**
 * What an AudioPlayer reports: its state (0 ended, 1 ready, 2 buffering, 3 idle) and its errors.
 */
public interface PlayerListener {

    void onStateChanged(int state);

    void onError(Exception error);
}
