/*
 * Builds one audio encoder, chosen by an integer mode in the constructor, and passes encode,
 * flush, finish and release calls through to it. The constructor also starts a HandlerThread, but
 * its handler only calls the default handleMessage. Encoding therefore runs on the caller's
 * thread. release() should come last: it frees the encoder and quits the thread.
 */
package com.quavador;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class CodecWrapper {

    private HandlerThread thread;
    private Handler handler;
    private int mode;
    private AudioCodecBase codec;


    /**
     * mode has to be set before startThread, because the thread name uses it.
     */
    public CodecWrapper(int mode) {
        this.mode = mode;
        startThread();
        // 0 gives pass-through, 1 Opus (false), 2 Opus frame (false), 3 Opus frame (true), 4 Opus
        // (true), 5 Speex and 6 Speex frame. Any other value leaves codec null, so encode would
        // throw NullPointerException.
        switch (this.mode) {
            case 0:
                createPassThroughCodec();
                break;

            case 1:
                createOpusEncoder(false);
                break;

            case 2:
                createOpusFrameEncoder(false);
                break;

            case 3:
                createOpusFrameEncoder(true);
                break;

            case 4:
                createOpusEncoder(true);
                break;

            case 5:
                createSpeexEncoder();
                break;

            case 6:
                createSpeexFrameEncoder();
                break;
        }
    }

    private void startThread() {
        thread = new HandlerThread("DecoderUtil_" + mode);
        thread.start();
        // Messages sent to this handler get only the default handling, so nothing is done with
        // them.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }


    private void createOpusEncoder(boolean type) {
        // The null check lets only the first create call set codec; the constructor makes just one
        // such call.
        if (null == codec) {
            // JSON settings for init: sample rate 16000, one channel, bitrate 32000, framesize 20
            // and complexity 8.
            String params = "{\n" +
                    "  \"samplerate\": 16000,\n" +
                    "  \"channels\": 1,\n" +
                    "  \"bitrate\": 32000,\n" +
                    "  \"framesize\": 20,\n" +
                    "  \"complexity\": 8\n" +
                    "}";
            codec = new OpusEncoder(type);
            codec.init(params);
        }
    }

    private void createOpusFrameEncoder(boolean type) {
        if (null == codec) {
            // Same settings as the plain Opus encoder, plus nframe set to 2.
            String params = "{\n" +
                    "  \"samplerate\": 16000,\n" +
                    "  \"channels\": 1,\n" +
                    "  \"bitrate\": 32000,\n" +
                    "  \"framesize\": 20,\n" +
                    "  \"nframe\": 2,\n" +
                    "  \"complexity\": 8\n" +
                    "}";
            codec = new OpusFrameEncoder(type);
            codec.init(params);
        }
    }

    private void createSpeexEncoder() {
        if (null == codec) {
            // Uses the same settings string as the Opus frame encoder, including nframe 2.
            String params = "{\n" +
                    "  \"samplerate\": 16000,\n" +
                    "  \"channels\": 1,\n" +
                    "  \"bitrate\": 32000,\n" +
                    "  \"framesize\": 20,\n" +
                    "  \"nframe\": 2,\n" +
                    "  \"complexity\": 8\n" +
                    "}";
            codec = new SpeexEncoder();
            codec.init(params);
        }
    }

    private void createSpeexFrameEncoder() {
        if (null == codec) {
            String params = "{\n" +
                    "  \"samplerate\": 16000,\n" +
                    "  \"channels\": 1,\n" +
                    "  \"bitrate\": 32000,\n" +
                    "  \"framesize\": 20,\n" +
                    "  \"nframe\": 2,\n" +
                    "  \"complexity\": 8\n" +
                    "}";
            codec = new SpeexFrameEncoder();
            codec.init(params);
        }
    }

    private void createPassThroughCodec() {
        if (null == codec) {
            codec = new PassThroughCodec();
            // Pass-through encoding is set up with null params.
            codec.init(null);
        }

    }

    public void finish( ) {
        if (null != codec) {
            codec.finish(null);
        }
    }

    public void flush() {
        if (null != codec) {
            codec.flush();
        }
    }

    public byte[] encode(byte[] data) {
        // A null array is sent as size 0; the Opus and Speex encoders answer that with an empty
        // array and never touch data.
        int len = data != null ? data.length : 0;
        // Unlike the other methods, this does not check codec for null.
        return codec.encode(data, len);
    }

    public void release() {
        if (null != codec) {
            codec.release();
        }
        // The codec is released before the thread quits.
        if (null != thread) {
            thread.quit();
        }
    }
}
