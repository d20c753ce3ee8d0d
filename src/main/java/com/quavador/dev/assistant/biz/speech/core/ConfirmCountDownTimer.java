/*
 * Runs a countdown that starts only after the first "sys.player.end" message from DdsClient, and
 * reports ticks, finish and cancel to a listener. Calling start() only registers the message
 * observer; the underlying CountDownTimer begins when playback end arrives, and timerStarted
 * ensures it starts once. A "sys.vad.begin" message that arrives more than two seconds after
 * construction cancels the countdown, and earlier ones are ignored. Finishing or cancelling
 * unregisters the observer, and cancellation stops the timer and calls onCancel on the main
 * thread.
 */
package com.quavador.dev.assistant.biz.speech.core;

import ai.dui.sma.dds.DdsClient;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ConfirmCountDownTimer {
    /**
     * Shared by all instances and used to move cancellation onto the main thread when cancelTimer
     * runs elsewhere.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final String MSG_PLAY_END = "sys.player.end";
    private static final String MSG_VAD_BEGIN = "sys.vad.begin";
    private static final String MSG_PLAY_START = "sys.player.start";

    private CountDownTimerInner timer;
    private final OnCountDownTimerListener listener;
    /**
     * Later play-end messages see true and do not restart the countdown.
     */
    private boolean timerStarted = false;
    /**
     * Set in the constructor, not in start(), so the two-second grace window counts from
     * construction.
     */
    private long startTime = 0L;
    private final MsgObserver msgObserver;

    private class MsgObserver implements DdsClient.MessageObserver {

        @Override
        public void onMessage(String event, String msgId, String params) {
            switch (event) {
                case MSG_PLAY_END:
                    Log.d("jdoe", "Play end: " + timerStarted);
                    if (!timerStarted) {
                        timerStarted = true;
                        timer.start();
                    }
                    break;
                case MSG_VAD_BEGIN:
                    // Example: constructed at t=0, a VAD begin at 1500 ms is ignored and one at
                    // 2500 ms cancels the countdown.
                    if (System.currentTimeMillis() - startTime > 2000) {
                        cancelTimer();
                    }
                    break;
            }
        }
    }

    private class CountDownTimerInner extends CountDownTimer {
        public CountDownTimerInner(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            listener.onTick(l);
        }

        @Override
        public void onFinish() {
            // The observer is removed on natural expiry so that no later message can cancel or
            // restart a finished countdown.
            DdsClient.get().unregisterMessageObserver(msgObserver);
            listener.onFinish();
        }
    }

    public ConfirmCountDownTimer(long millisInFuture, OnCountDownTimerListener listener) {
        // A 1000 ms interval gives the listener one onTick per second with the milliseconds
        // remaining.
        this.timer = new CountDownTimerInner(millisInFuture, 1000);
        this.listener = listener;
        this.msgObserver = new MsgObserver();
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Returns this so that construction and registration can be chained.
     */
    public ConfirmCountDownTimer start() {
        DdsClient.get().registerMessageObserver(new String[]{MSG_PLAY_END, MSG_VAD_BEGIN}, msgObserver);
        return this;
    }

    public synchronized void cancel() {
        cancelTimer();
    }

    private void cancelTimer() {
        DdsClient.get().unregisterMessageObserver(msgObserver);
        // The thread ids are compared so that timer.cancel and onCancel run directly on the main
        // thread, or else are posted to it.
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            timer.cancel();
            listener.onCancel();
        } else {
            mainHandler.post(() -> {
                timer.cancel();
                listener.onCancel();
            });
        }
    }

    public interface OnCountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();

        void onCancel();
    }
}
