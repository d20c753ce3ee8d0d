/*
 * Encodes PCM bytes with the native Speex kernel set up in mode 1. encode gives it an output
 * buffer one seventh the input size and returns the bytes it reports. finish and flush feed it
 * empty input.
 */
package com.quavador;

import com.quavador.kernel.Speex;

/**
 * Speex 编码器，以模式 1 初始化
 */
public class SpeexEncoder extends AudioCodecBase {

    private Speex speex = new Speex();

    @Override
    public void init(String params) {
        speex.ddsInit(1, params);
    }

    @Override
    public byte[] encode(byte[] data, int size) {
        if (0 == size) {
            return new byte[0];
        }

        updateMaxFrameSize(size);

        // Integer division: 640 input bytes give a 91-byte buffer, and fewer than 7 give zero.
        int bufferSize = size / 7;
        resizeBuffer(bufferSize);

        int ret = speex.ddsFeed(data, size, buffer);
        if (0 == ret) {
            return new byte[0];
        }

        // An exactly full buffer is returned itself, not copied, so a later encode may change it.
        if (ret == bufferSize) {
            return buffer;
        } else {
            byte[] result = new byte[ret];
            System.arraycopy(buffer, 0, result, 0, ret);
            return result;
        }
    }


    @Override
    public void release() {
        speex.ddsDestroy();
    }


    @Override
    public void finish(String params) {
        if (null != speex) {
            // The zero-length feed's output is left in buffer and not returned.
            speex.ddsFeed(new byte[0], 0, buffer);
        }
    }

    @Override
    public void flush() {
        if (null != speex) {
            speex.ddsFeed(new byte[0], 0, buffer);
        }
    }
}
