/*
 * Receives recognized text with its start and end, plus progress strings.
 */
package com.quavador.aiwear.lsr;

public interface LsrRtListener {
    void onOneBest(int start, int end, String text);

    void onProgress(String progress);
}
