/*
 * Callback contract, extending BaseCallback, that receives a CodecMessage through setCallback.
 */
package com.quavador.lite.callback;

import com.quavador.CodecMessage;
import com.quavador.lite.BaseCallback;

public interface EngineCallback extends BaseCallback {

    void setCallback(CodecMessage codecMessage);
}
