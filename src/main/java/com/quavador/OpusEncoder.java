/*
 * Encodes PCM bytes with the native Opus kernel, set up in mode 0 with the flag given to the
 * constructor. Each encode sizes the shared buffer from the input, feeds the native encoder, and
 * returns the bytes it reports. finish and flush feed it empty input.
 */
package com.quavador;

import com.quavador.kernel.Opus;

/**
 * Opus 编码器，以模式 0 初始化
 */
public class OpusEncoder extends AudioCodecBase {

    private Opus opus;
    private boolean mode = false;

    public OpusEncoder(boolean mode) {
        this.mode = mode;
        opus = new Opus();
    }

    @Override
    public void init(String params) {
        opus.ddsInit(this.mode, 0, params);
    }

    @Override
    public byte[] encode(byte[] data, int size) {
        if (0 == size) {
            return new byte[0];
        }

        updateMaxFrameSize(size);

        // The output room is six times the input; for example, 640 input bytes give a 3840-byte
        // buffer, reallocated whenever the input size changes.
        int bufferSize = size * 6;
        resizeBuffer(bufferSize);

        int ret = opus.ddsFeed(data, size, buffer);
        if (0 == ret) {
            return new byte[0];
        }

        // When the output fills the buffer exactly, the shared buffer itself is returned, and a
        // later encode may overwrite or replace it.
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
            // Feeding zero bytes into the existing buffer pushes out any remaining data; whatever
            // is written there is not returned.
            opus.ddsFeed(new byte[0], 0, buffer);
        }
    }

    @Override
    public void flush() {
        if (null != opus) {
            opus.ddsFeed(new byte[0], 0, buffer);
        }
    }
}
