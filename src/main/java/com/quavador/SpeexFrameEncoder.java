/*
 * Encodes PCM bytes with the native Speex kernel set up in mode 0. encode gives it an output
 * buffer six times the input size and returns the bytes it reports. finish and flush feed it empty
 * input.
 */
package com.quavador;

import com.quavador.kernel.Speex;

/**
 * Speex 编码器，以模式 0 初始化
 */
public class SpeexFrameEncoder extends AudioCodecBase {

    private Speex speex = new Speex();

    @Override
    public void init(String params) {
        speex.ddsInit(0, params);
    }

    @Override
    public byte[] encode(byte[] data, int size) {
        if (0 == size) {
            return new byte[0];
        }

        updateMaxFrameSize(size);

        // 640 input bytes give a 3840-byte buffer, reallocated whenever the input size changes.
        int bufferSize = size * 6;
        resizeBuffer(bufferSize);

        int ret = speex.ddsFeed(data, size, buffer);
        if (0 == ret) {
            return new byte[0];
        }

        // An exactly full buffer is handed back directly and is shared with later calls.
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
            // Any output from this empty feed stays in buffer.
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
