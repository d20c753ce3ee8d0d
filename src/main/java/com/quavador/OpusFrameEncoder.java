/*
 * Encodes PCM bytes with the native Opus kernel set up in mode 1, with the constructor's flag.
 * encode gives it an output buffer one eighth the input size and returns the bytes it reports;
 * finish and flush feed it empty input, and the result is not returned.
 */
package com.quavador;

import com.quavador.kernel.Opus;

/**
 * Opus 编码器，以模式 1 初始化
 */
public class OpusFrameEncoder extends AudioCodecBase {

    private Opus opus;
    private boolean mode;

    public OpusFrameEncoder(boolean mode) {
        this.mode = mode;
        opus = new Opus();
    }

    @Override
    public void init(String params) {
        opus.ddsInit(this.mode, 1, params);
    }

    @Override
    public byte[] encode(byte[] data, int size) {
        if (0 == size) {
            return new byte[0];
        }

        updateMaxFrameSize(size);

        // Integer division: 640 input bytes give an 80-byte buffer, and fewer than 8 input bytes
        // give a zero-length buffer.
        int bufferSize = size / 8;
        resizeBuffer(bufferSize);

        int ret = opus.ddsFeed(data, size, buffer);
        if (0 == ret) {
            return new byte[0];
        }

        // An exactly full buffer is returned as is, so the caller shares it with the next encode.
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
        opus.ddsDestroy();
    }


    @Override
    public void finish(String params) {
        if (null != opus) {
            opus.ddsFeed(new byte[0], 0, buffer);
        }
    }

    @Override
    public void flush() {
        // Same empty feed as finish; its output stays in buffer.
        if (null != opus) {
            opus.ddsFeed(new byte[0], 0, buffer);
        }
    }

}
