/*
 * Reads queued WeChat messages aloud, one at a time, on an IntentService worker, so actions are
 * handled serially. A SPEAK request picks a message from the repository and plays it through a new
 * TtsManager client. When playback ends normally, it queues a LOOP intent for the next message.
 * NEXT deletes the oldest message and speaks again, and STOP silences everything and clears
 * messages. State shared across intents lives in static fields. Each utterance's start and end are
 * mirrored to the wechat State, the DDS skill context and DlgDmData.
 */
package com.quavador.dev.assistant.service.wechat;

import ai.dui.sma.dds.ContextIntent;
import ai.dui.sma.dds.DdsClient;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.WechatMessage;
import com.quavador.dev.assistant.service.DDSConsole;
import com.quavador.dev.assistant.service.tts.SpeakCallback;
import com.quavador.dev.assistant.service.tts.TtsClient;
import com.quavador.dev.assistant.service.tts.TtsManager;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.repo.State;
import com.quavador.dev.speech.DlgDmData;
import com.quavador.dev.speech.model.WechatReceiveWidget;

import dagger.android.AndroidInjection;

import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

import org.json.JSONObject;

public class SpeakService extends IntentService {
    private static final boolean DEBUG = false;
    private static final String TAG = "SpeakService";

    private static final String ACTION_SPEAK = "com.quavador.dev.assistant.service.wechat.action.SPEAK";
    private static final String ACTION_LOOP = "com.quavador.dev.assistant.service.wechat.action.LOOP";
    public static final String ACTION_STOP = "com.quavador.dev.assistant.service.wechat.action.STOP";
    private static final String ACTION_NEXT = "com.quavador.dev.assistant.service.wechat.action.NEXT";
    private static final String EXTRA_MESSAGE_ID = "com.quavador.dev.assistant.service.wechat.extra.MSGID";
    static final String EXTRA_DELETE_ALL = "com.quavador.dev.assistant.service.wechat.extra.DELETE_ALL";

    /**
     * Id of the message being spoken; it is set when speech begins, reset to -1 when it ends, and
     * 0 before anything is spoken.
     */
    private static int currMsgId;
    /**
     * Group last announced by name; a following message from the same group is spoken without the
     * group prefix.
     */
    private static String prevGroup;
    /**
     * Length of the current same-group run; index is the 1-based position of the next message
     * within that run.
     */
    private static int count;
    private static int index;
    private LocalBroadcastManager broadcastManager;

    @Inject
    WechatRepository wechatRepository;

    private TtsClient proxy;
    /**
     * Set by STOP and cleared only by SPEAK, and read inside speech callbacks, so once a stop
     * lands no further LOOP is queued.
     */
    private static volatile boolean stopped;


    /**
     * Id 0 means speak the oldest stored message.
     */
    public static void startSpeak(Context context) {
        Intent intent = new Intent(context, SpeakService.class);
        intent.setAction(ACTION_SPEAK);
        intent.putExtra(EXTRA_MESSAGE_ID, 0);
        context.startService(intent);
    }

    public static void startSpeak(Context context, int id) {
        Intent intent = new Intent(context, SpeakService.class);
        intent.setAction(ACTION_SPEAK);
        intent.putExtra(EXTRA_MESSAGE_ID, id);
        context.startService(intent);
    }

    public static void nextSpeak(Context context) {
        Intent intent = new Intent(context, SpeakService.class);
        intent.setAction(ACTION_NEXT);
        context.startService(intent);
    }

    public static void stopSpeak(Context context) {
        Intent intent = new Intent(context, SpeakService.class);
        intent.setAction(ACTION_STOP);
        context.startService(intent);
    }

    public static void stopAndDeleteAll(Context context) {
        Intent intent = new Intent(context, SpeakService.class);
        intent.setAction(ACTION_STOP);
        intent.putExtra(EXTRA_DELETE_ALL, true);
        context.startService(intent);
    }

    /**
     * Unlike startSpeak, this leaves the stopped flag alone, so a stop that lands mid-utterance
     * ends the chain.
     */
    private static void speakLoop(Context context) {
        Intent intent = new Intent(context, SpeakService.class);
        intent.setAction(ACTION_LOOP);
        context.startService(intent);
    }

    private void updateDmStatus(String group, int msgId) {
        // A negative msgId marks the state as not speaking; -1 with an empty group clears it.
        State.getWechatState().set(msgId >= 0, group, msgId);

        try {
            JSONObject json = new JSONObject();
            json.put("from", group).put("msgId", msgId);
            ContextIntent intent = new ContextIntent("status", json);
            intent.setSkillId("2018110800000015");
            DdsClient.get().updateSkillContext(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendSpeakMessage(WechatMessage msg) {
        ALog.d(TAG, "send speak message: " + msg.getMsgId());
        // The total shown is max(count, index), then index advances; for example, count 2 and
        // index 3 shows position 3 of 3.
        WechatReceiveWidget widget = new WechatReceiveWidget(msg.getGroup(), null,
                msg.getContent(), count >= index ? count : index, index++);
        DlgDmData.get().setSpeaking(widget);
    }

    private void sendIdle() {
        DlgDmData.get().setStatusIdle();
    }

    public SpeakService() {
        super("SpeakService");
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and unknown actions are ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SPEAK.equals(action)) {
                final int msgId = intent.getIntExtra(EXTRA_MESSAGE_ID, 0);
                stopped = false;
                handleActionSpeak(msgId);
            } else if (ACTION_STOP.equals(action)) {
                final boolean deleteAll = intent.getBooleanExtra(EXTRA_DELETE_ALL, false);
                handleActionStop(deleteAll);
            } else if (ACTION_LOOP.equals(action)) {
                handleActionSpeak(0);
            } else if (ACTION_NEXT.equals(action)) {
                handleActionNext();
            }
        }
    }

    private void handleActionStop(boolean deleteAll) {
        // Set first so that callbacks fired while the engine is silenced see it and do not
        // continue the loop.
        stopped = true;
        prevGroup = null;
        DDSConsole.getConsole().stopDialog();
        // Clears every TtsManager registration, so proxies get no end callback for the silenced
        // utterance.
        TtsManager.stopAll();

        if (deleteAll) {
            wechatRepository.clearAllMessages();
        } else {
            wechatRepository.clearMessage();
        }

        sendIdle();
        updateDmStatus("", -1);
    }

    private void handleActionNext() {
        DDSConsole.getConsole().stopDialog();
        DDSConsole.getConsole().stopSpeak();

        // Drops the oldest message and then speaks the new oldest; with an empty queue nothing
        // further happens.
        WechatMessage msg = wechatRepository.getOldestMessageSync();
        if (msg != null) {
            wechatRepository.deleteMessageSync(msg);
            startSpeak(getApplicationContext());
        }
    }

    private void handleActionSpeak(int msgId) {
        // Shares its stop path with an empty queue: the group resets so the next run announces it
        // again, a local STOP broadcast goes out, and the widget turns idle.
        if (stopped) {
            prevGroup = null;
            broadcastManager.sendBroadcast(new Intent(ACTION_STOP));
            sendIdle();
            return;
        }
        WechatMessage message = null;
        // A non-positive id takes the oldest message; a positive id goes through
        // getAndDeleteUntilSync.
        if (msgId <= 0) {
            message = wechatRepository.getOldestMessageSync();
        } else {
            message = wechatRepository.getAndDeleteUntilSync(msgId);
        }
        // nothing left to speak
        if (message == null) {
            prevGroup = null;
            broadcastManager.sendBroadcast(new Intent(ACTION_STOP));
            sendIdle();
            return;
        }

        // A nonzero list type is marked read in the repository; only list type 1 is spoken further
        // down, so other types just stop the current speech and queue no LOOP.
        if (message.getListType() != 0) {
            wechatRepository.readMessageSync(message.getMsgId());
        }
        // A message that is already read, or the one already speaking, is skipped with no stop
        // broadcast or idle update.
        if (message.isRead()) {
            return;
        }
        if (message.getMsgId() == currMsgId) {
            return;
        }
        // stop curr
        if (currMsgId > 0) {
            // With a proxy, only its own utterance is stopped; without one, the console stops
            // speaking and the worker pauses 100 ms.
            if (proxy != null) {
                proxy.stop();
            } else {
                DDSConsole.getConsole().stopSpeak();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // speak next
        if (1 == message.getListType()) {
            final WechatMessage msg = message;
            // A new proxy per message, so events carrying an earlier message's id are ignored by
            // this callback.
            proxy = TtsManager.newClient();
            proxy.setCallback(new SpeakCallback() {
                @Override
                public void onBegin() {
                    // If a stop arrived before playback began, the message is never marked as
                    // speaking.
                    if (stopped) {
                        return;
                    }
                    wechatRepository.setSpeakMessage(msg);
                    currMsgId = msg.getMsgId();
                    updateDmStatus(msg.getGroup(), msg.getMsgId());
                    sendSpeakMessage(msg);
                }

                @Override
                public void onEnd(int reason) {
                    // Every end deletes the message; only a normal end queues LOOP, and an
                    // interruption or error reports idle only if stopped is set.
                    updateDmStatus("", -1);
                    currMsgId = -1;
                    wechatRepository.deleteMessageSync(msg);
                    if (reason == REASON_END) {
                        speakLoop(getApplicationContext());
                    } else {
                        if (stopped) {
                            prevGroup = null;
                            broadcastManager.sendBroadcast(new Intent(ACTION_STOP));
                            sendIdle();
                        }
                    }
                }
            });
            // Only the first message of a same-group run is prefixed with the group name. It
            // records the run length and resets index to 1; for example, three messages from one
            // group give count 3, and the later two are spoken without the prefix.
            String content; {
            // concatenating similar messages
            if (TextUtils.equals(prevGroup, message.getGroup())) {
                content = message.getContent();
            } else {
                prevGroup = message.getGroup();
                List<WechatMessage> list = wechatRepository.queryContinuousSameGroupSync(message.getGroup(), message.getMsgId());
                // A null query result counts as a run of one.
                count = (list == null) ? 1 : list.size();
                index = 1;
                content = prevGroup + "说" + message.getContent();
            }
            proxy.speak(content);
        }
        }
    }

    private ReentrantLock ttsEndLock = new ReentrantLock();
    private Condition endCondition = ttsEndLock.newCondition();

    private void waitTtsEnd() {
        ttsEndLock.tryLock();
        try {
            endCondition.await();
        } catch (InterruptedException ignore) {

        } finally {
            ttsEndLock.unlock();
        }
    }

    private void notifyTtsEnd() {
        ttsEndLock.tryLock();
        try {
            endCondition.signalAll();
        }finally {
            ttsEndLock.unlock();
        }
    }

}
