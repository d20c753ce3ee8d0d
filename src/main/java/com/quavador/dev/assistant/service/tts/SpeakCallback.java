package com.quavador.dev.assistant.service.tts;

/**
 * Reports the start and the end of one speak request.
 */
public interface SpeakCallback {
    void onBegin();

    /**
     * @param reason One of {@link #REASON_END}, {@link #REASON_INTERRUPT} or {@link #REASON_ERROR}
     */
    void onEnd(int reason);

    /**
     * Codes passed to onEnd.
     */
    int REASON_END = 0;
    int REASON_INTERRUPT = 1;
    int REASON_ERROR = 2;

}
