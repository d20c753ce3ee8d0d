package com.quavador.lite;

import com.quavador.CodecMessage;
import com.quavador.EngineError;

/**
 * What an engine reports: the outcome of its init, each result message and each error.
 */
public interface BaseCallback {

    void onInit(int status);

    void onMessage(CodecMessage message);

    void onEvent(EngineError error);
}
