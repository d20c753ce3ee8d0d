/*
 * An image view that spins while music plays, holds its angle while paused, and is hidden when
 * playback is idle. Every instance shares one static RotatedHelper, so all of them show the same
 * angle and visibility. The helper learns the play state from a one-off state query and from
 * EventBus events. It turns that state into messages for a main-looper handler, which steps the
 * angle every 50 ms and publishes angle and visibility through LiveData. Each view observes that
 * LiveData through the LifecycleOwner passed to register.
 */
package com.quavador.dev.assistant.ui.music;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.event.PlayStateEvent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RotatedImageView extends AppCompatImageView {

    /**
     * Created on the first register call and never released, so it outlives any single view or
     * activity.
     */
    private static RotatedHelper helper;

    public RotatedImageView(Context context) {
        super(context);
    }

    public RotatedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The first call creates the shared helper. Each call adds a new pair of observers for the
     * given owner, so calling register twice with the same owner makes each update apply twice.
     */
    public void register(LifecycleOwner owner) {
        if (helper == null) {
            synchronized (RotatedImageView.class) {
                if (helper == null) {
                    helper = new RotatedHelper();
                }
            }
        }

        // LiveData delivers only while the owner is at least started and drops the observer when
        // the owner is destroyed. A newly active observer gets the current value right away, so
        // the view shows the shared angle at once.
        helper.rotatedValue.observe(owner, new Observer<Float>() {
            @Override
            public void onChanged(@Nullable Float value) {
                float rotate = value == null ? 0 : value;
                setRotation(rotate);
            }
        });

        helper.visibleValue.observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer value) {
                // A null value hides the view, the same as the idle state.
                int visible = value == null ? View.GONE : value;
                setVisibility(visible);
            }
        });
    }

    /**
     * Call only after register. Before that, helper is still null.
     */
    public void unregister(LifecycleOwner owner) {
        helper.rotatedValue.removeObservers(owner);
        helper.visibleValue.removeObservers(owner);
    }

    /**
     * Turns play-state events into an angle and a visibility value. Once created it stays
     * registered with EventBus, because nothing here unregisters it. Public: EventBus calls its
     * subscriber by reflection, which the JVM allows only on a public class.
     */
    public static final class RotatedHelper {
        /**
         * One full turn in degrees. The angle is wrapped back below this value.
         */
        private static final float ROTATED_PERIOD = 360;
        /**
         * Degrees added per step. At one step every 50 ms, that is 12 degrees per second, or one
         * turn every 30 seconds.
         */
        private static final float ROTATED_SPEED = 0.6F;
        private static final int ROTATED_FREQ = 50;

        /**
         * Message codes understood by handleMessage.
         */
        private static final int STATE_GONE = 1;
        private static final int STATE_RUNNING = 2;
        private static final int STATE_PAUSE = 3;

        /**
         * Starting values: angle 0 and hidden. A view stays hidden until a playing or paused state
         * arrives.
         */
        private MutableLiveData<Float> rotatedValue = new MutableLiveData<>(0f);
        private MutableLiveData<Integer> visibleValue = new MutableLiveData<>(View.GONE);

        /**
         * Runs on the main looper. Every LiveData update goes through it, because setValue must be
         * called on the main thread.
         */
        private Handler handler = new UiHandler(this);

        public RotatedHelper() {
            EventBus.getDefault().register(this);
            // Asks for the current state once, so playback that started before the helper existed
            // still shows up. The callback only calls onPlayStateChanged, which does nothing but
            // post messages, so the thread it runs on does not matter.
            MusicClient.get().newCall(new Request.Builder().newQuery().type("state").build())
                    .queue(new Callback<Data.Status>() {
                        @Override
                        public void onResult(Response<Data.Status> response) {
                            // A failed query, or a reply with no state, is treated as IDLE, which
                            // hides the views.
                            if (response.isSuccess() && response.getBody().getState() != null) {
                                onPlayStateChanged(response.getBody().getState());
                            } else {
                                onPlayStateChanged(PlayState.IDLE);
                            }
                        }

                        @Override
                        public void onException(Throwable e) {
                            onPlayStateChanged(PlayState.IDLE);
                        }
                    });
        }

        @Subscribe
        public void onPlayStateEventChanged(PlayStateEvent e) {
            onPlayStateChanged(e.state);
        }

        /**
         * PLAYING drops any pending stop or pause and starts the loop only when no RUNNING message
         * is queued. This keeps a single step chain going, since a second chain would double the
         * speed. PAUSE and IDLE just queue a message; when it is handled, it cuts the RUNNING
         * chain. Any other state is ignored.
         */
        public void onPlayStateChanged(PlayState state) {
            switch (state) {
                case PLAYING:
                    handler.removeMessages(STATE_GONE);
                    handler.removeMessages(STATE_PAUSE);
                    if (!handler.hasMessages(STATE_RUNNING)) {
                        handler.sendEmptyMessage(STATE_RUNNING);
                    }
                    break;
                case PAUSE:
                    handler.sendEmptyMessage(STATE_PAUSE);
                    break;
                case IDLE:
                    handler.sendEmptyMessage(STATE_GONE);
                    break;
                default:
                    break;
            }
        }

        private void handleMessage(Message message) {
            switch (message.what) {
                case STATE_GONE:
                    // Removing the pending RUNNING message ends the loop. The angle returns to 0,
                    // so the next play starts from upright.
                    handler.removeMessages(STATE_RUNNING);
                    visibleValue.setValue(View.GONE);
                    rotatedValue.setValue(0f);
                    break;
                case STATE_PAUSE:
                    // Stops the loop but keeps the current angle, so playback resumes from where
                    // the image stopped.
                    handler.removeMessages(STATE_RUNNING);
                    visibleValue.setValue(View.VISIBLE);
                    break;
                case STATE_RUNNING:
                    visibleValue.setValue(View.VISIBLE);
                    // Advance the angle one step and wrap it within a full turn
                    float currRotated = rotatedValue.getValue();
                    // Example: 359.8 + 0.6 = 360.4, which wraps to 0.4. getValue is never null
                    // here, since the value starts at 0f and only floats are set.
                    currRotated += ROTATED_SPEED;
                    if (currRotated >= ROTATED_PERIOD) {
                        currRotated -= ROTATED_PERIOD;
                    }
                    rotatedValue.setValue(currRotated);

                    // Each step schedules the next one. The chain runs until a stop or pause
                    // message removes the pending RUNNING message.
                    handler.sendEmptyMessageDelayed(STATE_RUNNING, 50);
                    break;
                default:
                    break;
            }
        }

        /**
         * A static nested class, so it holds no hidden reference to the helper. It reaches the
         * helper only through a weak reference and drops messages once the helper is gone.
         */
        private static final class UiHandler extends Handler {

            private WeakReference<RotatedHelper> helperReference;

            private UiHandler(RotatedHelper helper) {
                super(Looper.getMainLooper());
                helperReference = new WeakReference<>(helper);
            }

            @Override
            public void handleMessage(Message msg) {
                if (helperReference.get() != null) {
                    helperReference.get().handleMessage(msg);
                }
            }
        }
    }

}
