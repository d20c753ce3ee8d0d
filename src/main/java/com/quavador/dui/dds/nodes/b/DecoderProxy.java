/*
 * Loads a native audio decoder by reflection and exposes one synchronous decode call. The
 * constructor instantiates the named class with the integer type and looks up its methods once.
 * decode then invokes syncFeed on each encoded chunk and returns the PCM bytes it produces.
 */
package com.quavador.dui.dds.nodes.b;

import com.quavador.ailog.AILog;

import java.lang.reflect.Method;

public class DecoderProxy {
    private int type;

    private Class decoderClass;
    private Object decoderInstance;
    private Method syncFeedMethod;
    private Method stopMethod;
    private Method releaseMethod;
    private Method startMethod;

    public DecoderProxy(int type) {
        this.type = type;
        initDecoder();
    }

    private void initDecoder() {
        try {
            AILog.d("DecoderProxy", "createDecoder");
            decoderClass = Class.forName("com.quavador.kernel.InitAudio");
            decoderInstance = decoderClass.getDeclaredConstructor(int.class).newInstance(type);
            AILog.d("DecoderProxy", "createDecoder success");
            syncFeedMethod = decoderClass.getMethod("syncFeed", byte[].class);
            startMethod = decoderClass.getMethod("start");
            stopMethod = decoderClass.getMethod("stop");
            releaseMethod = decoderClass.getMethod("release");
        } catch (Exception e) {
            AILog.e("DecoderProxy", "createDecoder error -> " + e.getMessage());
        }
    }

    /**
     * Returns null when the decoder gives no output, was never loaded, or throws, so callers must
     * check before using the result.
     */
    public byte[] decode(byte[] encoded) {
        try {
            AILog.d("DecoderProxy", "syncFeed = " + encoded.length);
            Object invoke = syncFeedMethod.invoke(decoderInstance, encoded);
            if (invoke != null) {
                byte[] pcm = (byte[]) invoke;
                AILog.d("DecoderProxy", "syncFeed result = " + pcm.length);
                return pcm;
            } else {
                AILog.w("DecoderProxy", "syncFeed result = null");
            }
        } catch (Exception e) {
            AILog.w("DecoderProxy", "syncFeed error -> " + e.getMessage());
        }
        return null;
    }
}
