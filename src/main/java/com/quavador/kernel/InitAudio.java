/*
 * Wraps a CodecWrapper built from the given type and forwards encode, finish, flush and release
 * calls to it; each call does nothing, and syncFeed returns null, when no wrapper exists.
 */
package com.quavador.kernel;

import com.quavador.CodecWrapper;

public class InitAudio {
    private CodecWrapper mUtil;

    public InitAudio(int tpye) {
        mUtil = new CodecWrapper(tpye);
    }

    public byte[] syncFeed(byte[] buf) {
        if (mUtil != null) {
            return mUtil.encode(buf);
        }
        return null;
    }

    public void start() {
        if (mUtil != null) {
            mUtil.finish();
        }
    }

    public void stop() {
        if (mUtil != null) {
            mUtil.flush();
        }
    }

    public void release() {
        if (mUtil != null) {
            mUtil.release();
        }
    }
}
