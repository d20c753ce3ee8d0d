package com.quavador.dui.dds;

/**
 * Told the outcome of the device authorisation that DDS.doAuth starts.
 */
public interface DDSAuthListener {
    void onAuthSuccess();

    void onAuthFailed(String errId, String error);
}
