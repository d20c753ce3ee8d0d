package com.quavador.kernel;

import android.util.Log;

import java.util.Arrays;

import com.quavador.ailog.AILog;

/**
 * Opus kernel, shaped as Speex's dds methods: ddsInit picks decode (OPUS_TO_PCM) or encode
 * (PCM_TO_OPUS) and keeps the native handle in mEngineId; ddsFeed and ddsDestroy act on it.
 */
public class Opus extends Abs {
    private static final String TAG = "Opus";

    public static native long opus_decode_new2(boolean mode, String ps);
    public static native int opus_decode_dec2(long instance, byte[] opusData, byte[] output);
    public static native int opus_decode_del2(long ctx);

    public static native long opus_encode_new2(boolean mode, String ps);
    public static native int opus_encode_enc2(long instance, byte[] wavInput, byte[] output);
    public static native int opus_encode_del2(long ctx);

    /**
     * Stays false when the native library fails to load.
     */
    private static boolean loadSoOk = false;
    static {
        try {
            AILog.d(TAG, "before load opus library");
            System.loadLibrary("opus");
            AILog.d(TAG, "after load opus library");
            loadSoOk = true;
        } catch (UnsatisfiedLinkError e) {
            loadSoOk = false;
            AILog.e("QuavaDor Error", "Please check useful libopus.so, and put it in your libs dir!");
        }
    }

    public static boolean isSoValid() {
        return loadSoOk;
    }

    public static final int OPUS_TO_PCM = 0;
    public static final int PCM_TO_OPUS = 1;
    private int mType = OPUS_TO_PCM;

    /**
     * Returns 0 without touching mEngineId when the library did not load. mode goes to the
     * native constructor as it is.
     */
    public long ddsInit(boolean mode, int type, String params) {
        if (!Opus.isSoValid()) {
            Log.e(TAG, "load libopus library error! ddsInit -> return!");
            return 0;
        }

        this.mType = type;

        switch (this.mType) {
            case OPUS_TO_PCM:
                Log.d(TAG, "ddsInit opus2pcm params = " + params);
                mEngineId = opus_decode_new2(mode, params);
                break;
            case PCM_TO_OPUS:
                Log.d(TAG, "ddsInit pcm2opus params = " + params);
                mEngineId = opus_encode_new2(mode, params);
                break;
        }

        Log.d(TAG, "ddsInit result = " + mEngineId);
        return mEngineId;
    }

    public int ddsFeed(byte[] data, int len, byte[] outputBuf) {
        if (!this.checkCore("ddsFeed")) {
            return -1;
        }

        if (data != null && len >= 0 && len < data.length) {
            data = Arrays.copyOf(data, len);
        }

        int ret = 0;
        switch (mType) {
            case OPUS_TO_PCM:
                ret = opus_decode_dec2(mEngineId, data, outputBuf);
                break;
            case PCM_TO_OPUS:
                ret = opus_encode_enc2(mEngineId, data, outputBuf);
                break;
        }

        return ret;
    }

    public void ddsDestroy() {
        if (!this.checkCore("ddsDestroy")) {
            return;
        }

        Log.d(TAG, "ddsDestroy..., type = " + mType);
        switch (mType) {
            case OPUS_TO_PCM:
                opus_decode_del2(mEngineId);
                break;
            case PCM_TO_OPUS:
                opus_encode_del2(mEngineId);
                break;
        }
        mEngineId = 0;
    }
}
