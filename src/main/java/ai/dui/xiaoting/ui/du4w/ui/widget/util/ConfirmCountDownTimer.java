/*
 * Runs a countdown that ticks once a second, starting only when a "sys.player.end" topic arrives
 * and stopping early on voice activity or dialog end. start() subscribes this object to UiPlayer
 * topics. onTopicReceived starts the inner timer once, on the main thread. cancelTimer
 * unsubscribes, then cancels the timer and reports onCancel on the main thread. The listener gets
 * onTick and onFinish from the Android CountDownTimer.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget.util;

import ai.dui.xiaoting.ui.du4w.TopicCallback;
import ai.dui.xiaoting.ui.du4w.UiPlayer;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ConfirmCountDownTimer implements TopicCallback {
    private static final String TAG = "ConfirmCountDownTimer";

    /**
     * One handler on the main looper, shared by every instance; timer start and off-thread cancels
     * are posted to it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OnCountDownTimerListener listener;
    private CountDownTimerInner timer;

    /**
     * Makes sure the countdown starts only once, even if "sys.player.end" arrives several times.
     */
    private boolean timerStarted = false;

    /**
     * Set when the object is built, not when start() is called; the voice-activity grace period
     * counts from this moment.
     */
    private long startTime = 0;

    public ConfirmCountDownTimer(long millisInFuture, OnCountDownTimerListener listener) {
        this.timer = new CountDownTimerInner(millisInFuture, 1000);
        this.listener = listener;
        startTime = System.currentTimeMillis();
    }

    /**
     * Only subscribes to topics and returns this for chaining; the countdown itself waits for the
     * player-end topic.
     */
    public ConfirmCountDownTimer start() {
        Log.d(TAG, "start");
        UiPlayer.get().addTopicCallback(this);
        return this;
    }

    public synchronized void cancel() {
        cancelTimer();
    }

    public interface OnCountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();

        void onCancel();
    }

    private class CountDownTimerInner extends CountDownTimer {
        public CountDownTimerInner(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d(TAG, "onTick " + millisUntilFinished);
            listener.onTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "onFinish");
            listener.onFinish();
        }
    }

    @Override
    public void onTopicReceived(String topic) {
        switch (topic) {
            case "sys.vad.begin":
                Log.d(TAG, "vad begin");
                // Voice activity in the first two seconds after construction is ignored. For
                // example, "sys.vad.begin" 1500 ms in keeps the timer, while 2500 ms in cancels
                // it.
                if (System.currentTimeMillis() - startTime > 2 * 1000) {
                    cancelTimer();
                }
                break;

            case "sys.dialog.end":
                Log.d(TAG, "dialog end");
                cancelTimer();
                break;

            case "sys.player.end":
                Log.d(TAG, "play end: " + timerStarted);
                // A later player-end topic is ignored, so a running or cancelled countdown is
                // never restarted.
                if (!timerStarted) {
                    timerStarted = true;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            timer.start();
                        }
                    });
                }
                break;
        }
    }

    private void cancelTimer() {
        // Unsubscribing first stops any more topics from reaching this object; onCancel is still
        // reported even if the countdown never began.
        UiPlayer.get().removeTopicCallback(this);

        // Compares thread ids to see whether we are already on the main thread; if so it cancels
        // inline, otherwise it posts the cancel to the main handler.
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            timer.cancel();
            Log.d(TAG, "onCancel");
            listener.onCancel();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    timer.cancel();
                    Log.d(TAG, "onCancel");
                    listener.onCancel();
                }
            });
        }
    }
}
