/*
 * Speaks text, reports start and end to a SpeakCallback, and can stop.
 */
package com.quavador.dev.assistant.service.tts;

public interface TtsClient {
    void speak(String content);

    TtsClient setCallback(SpeakCallback callback);

    void stop();

}
