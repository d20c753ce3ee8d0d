/*
 * Drives the dialog UI from skill-bus topics. At construction it subscribes messageObserver to
 * MESSAGES and routes each topic to WidgetMaker feeds, dialog start and end handling, state
 * updates or TopicCallbacks. State and the current widget are published through LiveData, and the
 * DialogCarrier is shown and closed on the main looper. init must run before get. A dialog end
 * schedules closeCarrierAction after WidgetMaker's delay unless something cancels it.
 */
package ai.dui.xiaoting.ui.du4w;

import static ai.dui.xiaoting.ui.du4w.Constant.*;

import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.TopicObserver;
import ai.dui.xiaoting.ui.du4w.export.State;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.ui.carrier.DialogCarrier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public final class UiPlayer {

    private static final String TAG = "UiPlayer";
    /**
     * Only these topics reach messageObserver; a topic handled there but missing here is never
     * delivered.
     */
    private static final String[] MESSAGES = new String[]{
            MESSAGE_TEXT_INPUT,
            MESSAGE_TEXT_OUTPUT,
            MESSAGE_DIALOG_START,
            MESSAGE_DIALOG_END,
            MESSAGE_DIALOG_STATE,
            DM_OUTPUT,
            MESSAGE_WAKEUP_RESULT,
            MESSAGE_VAD_BEGIN,
            MESSAGE_PLAY_END
    };
    private static volatile UiPlayer instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final DialogCarrier dialogCarrier;
    private final WidgetMaker widgetMaker;
    /**
     * Posted with postValue from any thread. Values posted before the main thread dispatches
     * collapse to the last one, so postWidget(null) then postWidget(w) may show only w.
     */
    private final MutableLiveData<State> dialogState = new MutableLiveData<>();
    private final MutableLiveData<BaseWidget> dialogWidget = new MutableLiveData<>();
    private boolean inDialog;
    private boolean autoCloseCarrier = true;
    private final List<TopicCallback> topicCallbacks = new ArrayList<>();
    private final TopicObserver messageObserver = new TopicObserver() {
        // Set by dm.output and cleared on dialog start and end, so within one dialog any
        // context.output.text after dm.output is dropped.
        private boolean skipFeedText = false;

        @Override
        public void onReceived(String topic, String[] content) {
            // Only the first content element is used; null or empty content passes null to the
            // handlers.
            String nextContent = null;
            if (content != null && content.length > 0) {
                nextContent = content[0];
            }
            if (MESSAGE_DIALOG_STATE.equals(topic)) {
                onDialogStateMessage(nextContent);
            } else if (MESSAGE_TEXT_INPUT.equals(topic)) {
                widgetMaker.feedTextInput(nextContent);
            } else if (MESSAGE_DIALOG_START.equals(topic)) {
                skipFeedText = false;
                onDialogStart();
            } else if (MESSAGE_DIALOG_END.equals(topic)) {
                notifyTopic(topic);
                skipFeedText = false;
                onDialogEnd();
            } else if (DM_OUTPUT.equals(topic)) {
                skipFeedText = true;
                widgetMaker.feedDmOutput(nextContent);
            } else if (MESSAGE_TEXT_OUTPUT.equals(topic)) {
                if (!skipFeedText) {
                    widgetMaker.feedTextOutput(nextContent);
                }
            } else if (MESSAGE_WAKEUP_RESULT.equals(topic)) {
                onWakeupResult(nextContent);
            } else if (MESSAGE_PLAY_END.equals(topic)) {
                notifyTopic(topic);
            } else if (MESSAGE_VAD_BEGIN.equals(topic)) {
                notifyTopic(topic);
            }
        }
    };
    /**
     * Clears the widget and closes the carrier. onDialogEnd schedules it with a delay, and
     * showWidgetUi and onDialogStart cancel it.
     */
    private Runnable closeCarrierAction = new Runnable() {
        @Override
        public void run() {
            postWidget(null);
            showCarrier(false);
        }
    };

    /**
     * Only the first call creates the instance; later calls are ignored even with a different
     * context or carrier.
     */
    static void init(Context context, DialogCarrier dialogCarrier) {
        if (instance == null) {
            synchronized (UiPlayer.class) {
                if (instance == null) {
                    instance = new UiPlayer(context, dialogCarrier);
                }
            }
        }
    }

    public static UiPlayer get() {
        if (instance == null) {
            throw new RuntimeException();
        }
        return instance;
    }

    private UiPlayer(Context context, DialogCarrier dialogCarrier) {
        this.context = context.getApplicationContext();
        this.dialogCarrier = dialogCarrier;
        // WidgetMaker gets the same dialogWidget LiveData that getWidget exposes, plus resources
        // and package name from the passed context.
        this.widgetMaker = new WidgetMaker(
                dialogWidget,
                context.getResources(),
                context.getPackageName()
        );
        // The subscription starts during construction, so widgetMaker and every field the observer
        // reads must be set before this call.
        registerMessage();
    }

    private void notifyTopic(String topic) {
        TopicCallback[] onTopicCallbacks;
        synchronized (topicCallbacks) {
            // Copying under the lock lets callbacks add or remove callbacks without disturbing
            // this loop; they run last-added first.
            onTopicCallbacks = topicCallbacks.toArray(new TopicCallback[0]);
        }
        int index = onTopicCallbacks.length - 1;
        while (index >= 0) {
            onTopicCallbacks[index].onTopicReceived(topic);
            index--;
        }
    }

    private void registerMessage() {
        SkillClient.get().subscribe(messageObserver, MESSAGES);
    }

    private void unregisterMessage() {
        SkillClient.get().unsubscribe(messageObserver);
    }

    public LiveData<State> getState() {
        return dialogState;
    }

    public LiveData<BaseWidget> getWidget() {
        return dialogWidget;
    }

    public boolean inDialog() {
        return inDialog;
    }

    public void showWidgetUi(BaseWidget widget, State state) {
        // Cancels a pending delayed close so a widget shown right after a dialog end stays
        // visible.
        handler.removeCallbacks(closeCarrierAction);
        showCarrier(true);
        postWidget(widget);
        dialogState.postValue(state);
    }

    public void closeWidgetUi() {
        // Posts IDLE, then takes the same path as a dialog-end topic, including the delayed close.
        dialogState.postValue(State.IDLE);
        onDialogEnd();
    }

    public void forceClose() {
        SkillClient.get().stopDialog();
        // stopDialog is sent to the kernel first, then the close runs on the next main-loop turn
        // without waiting for the delay.
        handler.post(closeCarrierAction);
    }

    public void addTopicCallback(TopicCallback topicCallback) {
        synchronized (topicCallbacks) {
            topicCallbacks.add(topicCallback);
        }
    }

    public void removeTopicCallback(TopicCallback topicCallback) {
        synchronized (topicCallbacks) {
            topicCallbacks.remove(topicCallback);
        }
    }

    private void onDialogStart() {
        inDialog = true;
        widgetMaker.onDialogStart();
        handler.removeCallbacks(closeCarrierAction);
        postWidget(null);
        showCarrier(true);
    }

    private void onDialogEnd() {
        inDialog = false;
        if (autoCloseCarrier) {
            int delayTime = widgetMaker.getUiCloseDelayTime();
            // A negative delay from WidgetMaker leaves the carrier open. For example, 3000 closes
            // it after 3000 ms unless a dialog start or showWidgetUi cancels it first.
            if (delayTime < 0) {
                return;
            }
            handler.postDelayed(closeCarrierAction, delayTime);
        } else {
            postWidget(null);
        }
    }

    private void onWakeupResult(String message) {
        Log.d(TAG, "wakeup result: " + message);
    }

    /**
     * Maps the four avatar.* payloads to State; any other value, including null, leaves the state
     * as it was.
     */
    private void onDialogStateMessage(String message) {
        if (DIALOG_STATE_UNDERSTANDING.equals(message)) {
            dialogState.postValue(State.PROCESSING);
        } else if (DIALOG_STATE_IDLE.equals(message)) {
            dialogState.postValue(State.IDLE);
        } else if (DIALOG_STATE_SPEAKING.equals(message)) {
            dialogState.postValue(State.SPEAKING);
        } else if (DIALOG_STATE_LISTENING.equals(message)) {
            dialogState.postValue(State.LISTENING);
        }
    }

    private void showCarrier(boolean isShow) {
        Log.d(TAG, "show dialog carrier: " + isShow);
        if (isShow) {
            // DialogCarrier show and close are always invoked on the main looper, in the order
            // they were posted.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogCarrier.show(context);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogCarrier.close(context);
                }
            });
        }
    }

    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    private void postWidget(BaseWidget widget) {
        Log.d(TAG, "post widget: " + (widget != null
                ? widget.getClass().getSimpleName()
                : "null"));
        dialogWidget.postValue(widget);
    }

}
