package com.quavador.dui.dds;

/**
 * Told when DDS has started: onInitComplete(true) for a full start, (false) when the hybrid part
 * is missing; onError with the DDS.ERROR_* code when it could not start.
 */
public interface DDSInitListener {
    void onInitComplete(boolean isFull);

    void onError(int what, String msg);
}
