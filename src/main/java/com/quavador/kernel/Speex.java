/*
 * Bridges Java to the native speex library through two separate native APIs. The first is
 * callback-based: init stores an encoder handle in engineId, and start, feed, stop and destroy
 * then act on that handle. The second is the dds path: ddsInit keeps a handle in the inherited
 * mEngineId, and the type it is given selects whether ddsFeed and ddsDestroy decode speex to PCM
 * or encode PCM to speex. A static initializer loads the native library once and records whether
 * it loaded; ddsInit checks that flag before creating a handle.
 */
package com.quavador.kernel;

import android.util.Log;

import java.util.Arrays;

import com.quavador.ailog.AILog;

import org.json.JSONObject;

public class Speex extends Abs {
    /**
     * Passed to speex_encode_new and speex_decode_new; the default enc and dec do nothing and
     * return 0, so subclass it to act on them.
     */
    public static class speex_callback {
        public int enc(long ctx, byte[] buf, long len) {
            return 0;
        }

        public int dec(long ctx, byte[] buf, long len) {
            return 0;
        }
    }

    private static final String TAG = "Speex";

    /**
     * Handle from speex_encode_new, used by start, feed, stop and destroy, and reset to 0 by
     * destroy.
     */
    private long engineId;
    public static native long speex_encode_new(Speex.speex_callback cb);
    public static native int speex_encode_start(long ctx, String json);
    public static native int speex_encode_feed(long ctx, byte[] buf);
    public static native int speex_encode_stop(long ctx);
    public static native int speex_encode_delete(long ctx);

    public static native long speex_decode_new(Speex.speex_callback cb);
    public static native int speex_decode_start(long ctx, String json);
    public static native int speex_decode_feed(long ctx, byte[] buf);
    public static native int speex_decode_stop(long ctx);
    public static native int speex_decode_delete(long ctx);

    public static native long speex_decode_new2(String ps);
    public static native int speex_decode_dec2(long instance, byte[] spxData, byte[] output);
    public static native int speex_decode_del2(long ctx);

    public static native long speex_encode_new2(String ps);
    public static native int speex_encode_enc2(long instance, byte[] wavInput, byte[] output);
    public static native int speex_encode_del2(long ctx);
    private static boolean loadSoOk = false;
    static {
        // A load failure is caught so the class still loads; later native calls would then throw
        // UnsatisfiedLinkError, which isSoValid lets callers check for first.
        try {
            AILog.d(TAG, "before load speex library");
            System.loadLibrary("speex");
            AILog.d(TAG, "after load speex library");
            loadSoOk = true;
        } catch (UnsatisfiedLinkError e) {
            loadSoOk = false;
            e.printStackTrace();
            AILog.e("QuavaDor Error", "Please check useful libspeex.so, and put it in your libs dir!");
        }
    }

    public static boolean isSoValid() {
        return loadSoOk;
    }

    /**
     * Call before start; the returned handle is also kept in engineId for the other encoder
     * methods.
     */
    public long init(speex_callback callback) {
        this.engineId = speex_encode_new(callback);
        AILog.d(TAG, "init:" + engineId);
        return this.engineId;
    }

    public int start(int channels, int samplerate, int quality, int vad, int reset_states) {
        // The JSON keys differ from the argument names: quality goes to bitrate, vad to complexity
        // and reset_states to framesize. If put fails, the exception is only printed and the
        // partial JSON is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("channels", channels);
            params.put("samplerate", samplerate);
            params.put("bitrate", quality);
            params.put("complexity", vad);
            params.put("framesize", reset_states);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AILog.d(TAG,"start:" + engineId);
        int ret = this.speex_encode_start(this.engineId,  params.toString());
        // Any negative native code is reported as -1; zero or more is returned unchanged.
        if (ret < 0) {
            AILog.e(TAG, "start failed! Error code: " + ret);
            return -1;
        } else {
            AILog.d(TAG, "start ret:" + ret);
            return ret;
        }
    }

    public int feed(byte[] audio) {
        return this.speex_encode_feed(engineId, audio);
    }

    public int stop() {
        AILog.d(TAG, "stop:" + engineId);
        return this.speex_encode_stop(engineId);
    }

    /**
     * engineId is zeroed after deletion, so the old handle is not reused.
     */
    public void destroy() {
        AILog.d(TAG, "destroy:" + engineId);
        speex_encode_delete(engineId);
        AILog.d(TAG, "destroy finished:" + engineId);
        this.engineId = 0;
    }
    /**
     * The type passed to ddsInit; it fixes the direction for ddsFeed and ddsDestroy.
     */
    public static final int SPX_TO_PCM = 0;
    public static final int PCM_TO_SPX = 1;
    private int mType = SPX_TO_PCM;

    /**
     * Returns 0 without creating a handle if the library failed to load. mType is stored even when
     * it matches neither constant, and mEngineId is then left unchanged.
     */
    public long ddsInit(int type, String params) {
        if (!Speex.isSoValid()) {
            Log.e(TAG, "load libspeex library error! ddsInit -> return!");
            return 0;
        }

        this.mType = type;

        // The dds engine handle is kept in the inherited mEngineId
        switch(this.mType) {
            case SPX_TO_PCM:
                Log.d(TAG, "ddsInit ogg2pcm params = " + params);
                mEngineId = this.speex_decode_new2(params);
                break;
            case PCM_TO_SPX:
                Log.d(TAG, "ddsInit pcm2ogg params = " + params);
                mEngineId = this.speex_encode_new2(params);
                break;
        }

        Log.d(TAG, "ddsInit result = " + mEngineId);
        return mEngineId;
    }

    public int ddsFeed(byte[] data, int len, byte[] outputBuf) {
        // checkCore is inherited; when it fails, this returns -1 before any native call.
        if (!this.checkCore("ddsFeed")) {
            return -1;
        }

        // Trims input to its first len bytes only when len is shorter than the array: a 640-byte
        // array with len 320 becomes a 320-byte copy, while a negative or too large len passes the
        // array through whole.
        if (data != null && len >= 0 && len < data.length) {
            data = Arrays.copyOf(data, len);
        }

        int ret = 0;
        // For a type matching neither constant, no native call is made and 0 is returned.
        switch (mType) {
            case SPX_TO_PCM:
                ret = this.speex_decode_dec2(mEngineId, data, outputBuf);
                break;
            case PCM_TO_SPX:
                ret = this.speex_encode_enc2(mEngineId, data, outputBuf);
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
            case SPX_TO_PCM:
                this.speex_decode_del2(mEngineId);
                break;
            case PCM_TO_SPX:
                this.speex_encode_del2(mEngineId);
                break;
        }
        // Zeroed after the matching delete call.
        mEngineId = 0;
    }

}
