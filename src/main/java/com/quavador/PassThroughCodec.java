package com.quavador;

/**
 * Codec of mode 0: hands the audio on unchanged.
 */
public class PassThroughCodec extends AudioCodecBase {

    @Override
    public byte[] encode(byte[] data, int size) {
        return data;
    }
}
