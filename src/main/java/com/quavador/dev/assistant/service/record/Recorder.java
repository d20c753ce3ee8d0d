/*
 * Captures 16 kHz mono 16-bit microphone audio on a background thread and hands each chunk of
 * about 100 ms to a callback. startAudioRecord spawns a thread that opens an AudioRecord and reads
 * in a loop until stopAudioRecord sets stopRequested; the thread then stops and releases the
 * record. When opening or reading fails without a stop request, the thread queues MSG_START_RECORD
 * on a main-looper handler, which calls startAudioRecord again one second later. recordThread,
 * guarded by the instance lock, marks whether a capture thread is live.
 */
package com.quavador.dev.assistant.service.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

public class Recorder {

    private static final String TAG = "AppRecorder";

    private static final int MSG_START_RECORD = 1;

    /**
     * Length in milliseconds of audio each read asks for; it sizes readBuffer.
     */
    private static final int RECORD_INTERVAL = 100;

    private Handler workHandler;

    private int audioSource;
    private int audioFormat;
    private int sampleRateInHz;
    private int channelConfig;
    private int bufferSizeInByte;

    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Set by stopAudioRecord before it stops the AudioRecord, so the capture loop can tell a
     * requested stop from a read failure; volatile because the capture thread polls it.
     */
    private volatile boolean stopRequested;

    private OnRecordDataCallback onRecordDataCallback;

    public Recorder(OnRecordDataCallback callback) {
        this.onRecordDataCallback = callback;
        workHandler = new WorkHandler(this);
        prepareAudioRecorderParam();
    }

    private void prepareAudioRecorderParam() {
        audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        sampleRateInHz = 16000;
        channelConfig = AudioFormat.CHANNEL_IN_MONO;
        // Smallest buffer the platform accepts for these settings; it sizes the AudioRecord's own
        // buffer, separate from readBuffer.
        bufferSizeInByte = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // ENCODING_PCM_16BIT has the value 2, so this gives 16000 * 2 * 100 / 1000 = 3200 bytes.
        // At 2 bytes per mono sample that is 1600 samples, or 100 ms.
        readBuffer = new byte[sampleRateInHz * audioFormat * RECORD_INTERVAL / 1000];
    }

    /**
     * Reused for every read and passed straight to the callback, so a callback that keeps the data
     * must copy it before returning.
     */
    private byte[] readBuffer;

    private Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "start record thread");
            // A new AudioRecord is built on each run because the previous one is released at the
            // end of the loop.
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInByte);
            String error = null;
            try {
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                error = "start recording failure: " + e.getMessage();
            }
            // startRecording can return without throwing yet leave the record idle; checking the
            // state catches that case.
            if (error == null && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                error = "start recording failure: " + audioRecord.getRecordingState();
            }

            while (error == null && !stopRequested) {
                int readBytes = audioRecord.read(readBuffer, 0, readBuffer.length);
                // Once stopAudioRecord has called stop, a read returning zero or less is taken as
                // the end, not an error, because stopRequested is already set.
                if (readBytes <= 0) {
                    Log.e(TAG, "read data error, break: " + readBytes);
                    if (!stopRequested) {
                        error = "read data error: " + readBytes;
                    }
                    break;
                }
                // Skips delivery of a chunk read while a stop is under way, when the state is no
                // longer recording.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING && onRecordDataCallback != null) {
                    onRecordDataCallback.onData(readBuffer, readBytes);
                }
            }
            // Reached on both stop and error; stop may throw if recording never started, which is
            // only printed, so release still runs.
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            audioRecord.release();
            audioRecord = null;
            // Only a failure that was not requested restarts capture.
            if (error != null) {
                Log.e(TAG, "record error, restart: " + error);
                restartRecord();
            } else {
                Log.d(TAG, "Stop record");
            }
        }
    };


    public synchronized void startAudioRecord() {
        if (recordThread != null) {
            return;
        }
        stopRequested = false;
        recordThread = new Thread(recordRunnable);
        recordThread.setPriority(Thread.MIN_PRIORITY);
        recordThread.start();
    }


    public void stopAudioRecord() {
        // Cancels a pending restart first, so a failure just before this call cannot reopen the
        // microphone after the stop.
        workHandler.removeMessages(MSG_START_RECORD);
        synchronized (this) {
            if (recordThread == null) {
                return;
            }
        }
        stopRequested = true;
        // Read once into a local because the capture thread sets the field to null when it exits.
        AudioRecord record = audioRecord;
        if (record != null) {
            record.stop();
        }
        try {
            // Waits until the capture thread has released the AudioRecord, so a following
            // startAudioRecord opens a fresh one.
            recordThread.join();
        } catch (InterruptedException ignore) {
            //ignore
        }
        synchronized (this) {
            recordThread = null;
        }
        Log.d(TAG, "Wait join finish");
    }

    /**
     * Runs on the capture thread as it exits. Clearing recordThread lets the delayed
     * startAudioRecord create a new thread, and removing first keeps at most one restart queued.
     */
    private void restartRecord() {
        workHandler.removeMessages(MSG_START_RECORD);
        workHandler.sendEmptyMessageDelayed(MSG_START_RECORD, 1000);
        synchronized (this) {
            recordThread = null;
        }
    }

    /**
     * Called on the main looper by WorkHandler.
     */
    private void handleMessage(Message msg) {
        if (MSG_START_RECORD == msg.what) {
            startAudioRecord();
        }
    }

    public interface OnRecordDataCallback {
        void onData(byte[] data, int len);
    }

    /**
     * Holds the Recorder weakly so a queued restart message does not keep it alive; if it has been
     * collected, the message is dropped.
     */
    private static class WorkHandler extends Handler {

        private WeakReference<Recorder> wr;

        WorkHandler(Recorder recorder) {
            super(Looper.getMainLooper());
            wr = new WeakReference<>(recorder);
        }

        @Override
        public void handleMessage(Message msg) {
            if (wr.get() != null) {
                wr.get().handleMessage(msg);
            }
        }
    }
}
