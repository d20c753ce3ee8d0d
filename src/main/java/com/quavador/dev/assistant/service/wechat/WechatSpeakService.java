package com.quavador.dev.assistant.service.wechat;

import ai.dui.xiaoting.ui.du4w.export.DialogUiService;
import ai.dui.xiaoting.ui.du4w.export.State;
import ai.dui.xiaoting.ui.du4w.export.model.WechatReceiveWidget;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.GroupType;
import com.quavador.dev.assistant.repo.source.local.MessageType;
import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessage;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroup;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;
import com.quavador.dev.assistant.service.bluetooth.BtChannelManager;
import com.quavador.dev.core.common.AppUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import dagger.android.AndroidInjection;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WechatSpeakService extends Service {
    private static final String ACTION_START = "com.quavador.dev.assistant.service.wechat.action.START";
    private static final String ACTION_STOP = "com.quavador.dev.assistant.service.wechat.action.STOP";

    private static final int MAX_WAIT_TIME = 3000;
    private static final String EXTRA_ONLY_AUTO = "extra_only_auto";
    private static final String EXTRA_DELETE_ALL = "com.quavador.dev.assistant.service.wechat.extra.DELETE_ALL";
    private static final String TAG = "WechatSpeakService";
    @Inject
    WechatMessageGroupDao groupDao;
    @Inject
    WechatMessageDao messageDao;
    @Inject
    WechatContactDao contactDao;
    @Inject
    WechatRepository wechatRepository;
    @Autowired
    DialogUiService dialogUiService;
    Handler handler;
    private AudioManager audioManager;

    public static void startSpeak(Context context) {
        Intent intent = new Intent(context, WechatSpeakService.class);
        intent.setAction(ACTION_START);
        intent.putExtra(EXTRA_ONLY_AUTO, false);
        context.startService(intent);
    }

    public static void autoSpeak(Context context) {
        Intent intent = new Intent(context, WechatSpeakService.class);
        intent.setAction(ACTION_START);
        intent.putExtra(EXTRA_ONLY_AUTO, true);
        context.startService(intent);
    }

    public static void stopSpeak(Context context) {
        Intent intent = new Intent(context, WechatSpeakService.class);
        intent.setAction(ACTION_STOP);
        context.startService(intent);
    }

    private final MutableLiveData<WechatMessageGroup> messageGroupMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<WechatMessage> messageMutableLiveData = new MutableLiveData<>();
    private boolean onlySpeakAuto = false;
    private SpeakGroupWatcher watcher;
    private SpeakGroupWatcher.onGroupFinish onGroupFinish = new SpeakGroupWatcher.onGroupFinish() {
        private OnAsrDone onAsrDone = new OnAsrDone() {
            @Override
            public void onNext() {
                WechatMessageGroup group;
                if (onlySpeakAuto) {
                    group = groupDao.getOldestHadUnreadMessageAutoSpeak();
                } else {
                    group = groupDao.getOldestHadUnreadMessage();
                }
                if (group != null) {
                    speakGroup(group);
                } else {
                    sendIdleUi();
                    stopSelf();
                }
            }

            @Override
            public void onReply(WechatMessageGroup group) {
                WechatDuiSkill.triggerReplyMessage(group.getContactName());
            }

            @Override
            public void onOpen(WechatMessageGroup group) {
                sendIdleUi();
                stopSelf();
                AppUtils.startApplication(WechatSpeakService.this, "com.tencent.mm");
            }

            @Override
            public void onExit() {
                sendIdleUi();
                stopSelf();
            }
        };

        @Override
        public void onSpeak(WechatMessage message) {
            messageMutableLiveData.postValue(message);

            sendSpeakUi(message);
        }

        @Override
        public void onNext(WechatMessageGroup group) {
            messageMutableLiveData.postValue(null);
            messageGroupMutableLiveData.postValue(null);

            getMessageContent(group, onAsrDone);
        }

        @Override
        public void onDone(WechatMessageGroup group) {
            messageGroupMutableLiveData.postValue(null);
            messageMutableLiveData.postValue(null);

            sendIdleUi();
            stopSelf();
        }
    };
    private BroadcastReceiver dialogUiClose = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "ai.dui.xiaoting.du4w.intent.ACTION_ADD_CONTACT")) {
                String contactName = intent.getStringExtra("from");
                if (!TextUtils.isEmpty(contactName)) {
                    if (!WechatUtils.checkNameValid(contactName)) {
                        Toast.makeText(context, R.string.wechat_contact_add_failure_invalid, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    boolean res = wechatRepository.saveContact(contactName);
                    if (res) {
                        Toast.makeText(context, R.string.wechat_contact_add_success_dialog, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (TextUtils.equals(action, "ai.dui.xiaoting.du4w.intent.ACTION_UI_CLOSE")) {
                handler.removeCallbacks(closeAsr);
                DuiMainProcess.get().cancelAsr();
                stopSpeak(false);
            } else if (TextUtils.equals(action, "ai.dui.xiaoting.du4w.intent.ACTION_REPLY_CONTACT")) {
                stopSpeak(false);
                String contactName = intent.getStringExtra("from");
                if (!TextUtils.isEmpty(contactName)) {
                    WechatDuiSkill.triggerReplyMessage(contactName);
                }
            }
        }
    };
    OnAsrDone onAsrDone = null;
    Runnable closeAsr = new Runnable() {
        @Override
        public void run() {
            DuiMainProcess.get().cancelAsr();
            if (onAsrDone != null) {
                Log.d(TAG, "asr timeout");
                // 超时后仍旧继续播放
                onAsrDone.onNext();
            }
        }
    };
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        ARouter.getInstance().inject(this);
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        watcher = new SpeakGroupWatcher(messageDao, onGroupFinish);
        DuiMainProcess.get().setTtsListener(watcher);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ai.dui.xiaoting.du4w.intent.ACTION_UI_CLOSE");
        filter.addAction("ai.dui.xiaoting.du4w.intent.ACTION_ADD_CONTACT");
        filter.addAction("ai.dui.xiaoting.du4w.intent.ACTION_REPLY_CONTACT");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(dialogUiClose, filter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new WechatSpeakBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();

        if (ACTION_START.equals(action)) {
            // 开始播放
            startSpeak(intent.getBooleanExtra(EXTRA_ONLY_AUTO, false));
        } else if (ACTION_STOP.equals(action)) {
            // 停止播放
            stopSpeak(intent.getBooleanExtra(EXTRA_DELETE_ALL, false));
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(dialogUiClose);
        handler.removeCallbacks(closeAsr);
        stopSpeak(false);
        DuiMainProcess.get().setTtsListener(null);
    }

    private void startSpeak(boolean onlySpeakAuto) {
        this.onlySpeakAuto = onlySpeakAuto;

        WechatMessageGroup group;
        if (this.onlySpeakAuto) {
            group = groupDao.getOldestHadUnreadMessageAutoSpeak();
        } else {
            group = groupDao.getOldestHadUnreadMessage();
        }
        if (group != null) {
            speakGroup(group);
        } else {
            stopSelf();
        }
    }

    private void speakGroup(WechatMessageGroup group) {
        if (watcher.group != null) {
            Log.d(TAG, "group speaking, ignore");
            return;
        }

        List<WechatMessage> unReadMessages = messageDao.getUnreadMessageByGroup(group.getUid());
        if (unReadMessages != null && !unReadMessages.isEmpty()) {
            messageGroupMutableLiveData.postValue(group);

            watcher.watchGroup(group);

            int size = unReadMessages.size();
            for (int i = 0; i < size; i++) {
                WechatMessage message = unReadMessages.get(i);
                watcher.speakMessage(
                        message,
                        i == 0 ? getSpeakGroupHead(group, message) : getSpeakMessageHead(group, message));
            }
        }
    }

    private String getSpeakGroupHead(WechatMessageGroup group, WechatMessage message) {
        if (group.getGroupType() == GroupType.PERSON) {
            return group.getContactName() + "说：";
        } else {
            return "收到" + group.getContactName() + "群消息：" + message.getSender() + "说：";
        }
    }

    private String getSpeakMessageHead(WechatMessageGroup group, WechatMessage message) {
        if (group.getGroupType() == GroupType.PERSON) {
            return "";
        } else {
            return message.getSender() + "说：";
        }
    }

    private void stopSpeak(boolean isStopAll) {
        DuiMainProcess.get().shutup("");
        WechatMessageGroup group = watcher.watchGroup(null);
        if (group != null) {
            // 将已经播放过的消息标记为已读
            messageDao.readMessageByGroup(group.getUid());
            if (isStopAll) {
                messageDao.readAllMessage();
            }
        }
    }

    private void sendSpeakUi(WechatMessage message) {
        List<WechatMessage> messages = messageDao.getMessagesByGroupBiggerMessageId(
                message.getGroupId(), message.getUid());
        WechatMessageGroup group = groupDao.getById(message.getGroupId());
        boolean isPerson = group.getGroupType() == GroupType.PERSON;
        WechatContact contact = contactDao.getByName(group.getContactName());
        Log.d(TAG, "send speak message: " + message.getUid() + ", " + isPerson + ", " + (contact == null ? 0L : contact.getUid()));
        ArrayList<String> datas = new ArrayList<>();
        if (messages != null) {
            for (WechatMessage msg : messages) {
                String msgCont;
                if (msg.getMessageType() == MessageType.VOICE) {
                    msgCont = getString(R.string.wechat_message_voice_hint);
                } else {
                    msgCont = msg.getContent();
                }
                if (!isPerson) {
                    msgCont = msg.getSender() + ": " + msgCont;
                }
                datas.add(msgCont);
            }
        }
        WechatReceiveWidget widget = new WechatReceiveWidget(
                group.getContactName(), contact == null ? 0L : contact.getUid(), datas);
        dialogUiService.showWidget(widget, State.SPEAKING);
    }

    private void sendIdleUi() {
        dialogUiService.closeUi();
    }

    private void getMessageContent(WechatMessageGroup group, OnAsrDone onAsrDone) {
        this.onAsrDone = onAsrDone;
        // 限制最大等待时间
        handler.postDelayed(closeAsr, MAX_WAIT_TIME);

        BtChannelManager.get(WechatSpeakService.this).acquire();
        try {
            requestFocus(true);
            DuiMainProcess.get().startAsr(new DuiMainProcess.AsrCallback() {
                @Override
                public void beginningOfSpeech() {
                    WechatSpeakService.this.onAsrDone = null;
                    // 取消计时
                    handler.removeCallbacks(closeAsr);
                }

                @Override
                public void endOfSpeech() {

                }

                @Override
                public void partialResults(String recResult) {

                }

                @Override
                public void finalResults(String recResult) {
                    Log.d(TAG, "finalResults: " + recResult);
                    String result = null;
                    try {
                        result = new JSONObject(recResult).getString("text");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BtChannelManager.get(WechatSpeakService.this).release();
                    handler.postDelayed(() -> requestFocus(false), 100);
                    if (WechatDuiSkill.isExitWord(result)) {
                        // 退出
                        onAsrDone.onExit();
                    } else if (WechatDuiSkill.isReplyWord(result)) {
                        // 回复
                        onAsrDone.onReply(group);
                    } else if (WechatDuiSkill.isOpenWord(result)) {
                        // 打开
                        onAsrDone.onOpen(group);
                    } else {
                        // 下一个人消息
                        onAsrDone.onNext();
                    }
                }

                @Override
                public void error(String error) {
                    Log.e(TAG, "asr get message failure, " + error);
                    handler.removeCallbacks(closeAsr);
                    BtChannelManager.get(WechatSpeakService.this).release();
                    requestFocus(false);
                    onAsrDone.onNext();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "get wechat message failure", e);
            handler.removeCallbacks(closeAsr);
            BtChannelManager.get(WechatSpeakService.this).release();
            requestFocus(false);
            onAsrDone.onNext();
        }
    }

    final void requestFocus(boolean request) {
        if (request) {
            audioManager.requestAudioFocus(
                    onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
        } else {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    private static class SpeakGroupWatcher implements DuiMainProcess.TtsCallback {
        private final WechatMessageDao messageDao;
        private final SpeakGroupWatcher.onGroupFinish callback;
        private WechatMessageGroup group;
        private List<WechatMessage> messages = new ArrayList<>();

        SpeakGroupWatcher(WechatMessageDao messageDao, SpeakGroupWatcher.onGroupFinish callback) {
            this.messageDao = messageDao;
            this.callback = callback;
        }

        public List<String> getWatchedTtsId() {
            List<String> ids = new ArrayList<>();
            synchronized (this) {
                for (WechatMessage msg : messages) {
                    ids.add(String.valueOf(msg.getUid()));
                }
                return ids;
            }
        }

        public WechatMessageGroup watchGroup(WechatMessageGroup newGroup) {
            synchronized (this) {
                WechatMessageGroup old = group;
                group = newGroup;
                messages.clear();
                return old;
            }
        }

        public void speakMessage(WechatMessage message, String headContent) {
            if (headContent == null) {
                headContent = "";
            }
            String msgContent;
            if (message.getMessageType() == MessageType.VOICE) {
                msgContent = "暂不支持语音消息";
            } else {
                msgContent = message.getContent();
            }
            Object ttsId = DuiMainProcess.get().speak(String.valueOf(message.getUid()), headContent + msgContent);
            if (ttsId != null) {
                synchronized (this) {
                    messages.add(message);
                }
            }
        }

        @Override
        public void onBegin(String ttsId) {
            Log.d(TAG, "speak begin: " + ttsId);
            WechatMessage message = findWatch(ttsId);
            if (message != null) {
                message.setRead(true);
                messageDao.updateMessages(message);
                callback.onSpeak(message);
            }
        }

        @Override
        public void onEnd(String ttsId, int code) {
            WechatMessageGroup endGroup;

            boolean isAllEnd;
            synchronized (this) {
                WechatMessage end = findWatch(ttsId);
                if (end != null) {
                    messages.remove(end);
                }

                isAllEnd = messages.isEmpty();
            }

            if (isAllEnd) {
                if (code == 0) {
                    // 监听的消息播放完毕
                    // 判断还有没有新消息
                    if (group != null) {
                        List<WechatMessage> messages = messageDao.getUnreadMessageByGroup(group.getUid());
                        if (messages != null && !messages.isEmpty()) {
                            Log.d(TAG, "receive new message in group: " + group.getContactName() + ", " + messages.size());
                            for (WechatMessage msg : messages) {
                                speakMessage(msg, null);
                            }
                        } else {
                            Log.d(TAG, "group finish");
                            endGroup = group;
                            group = null;
                            callback.onNext(endGroup);
                        }
                    }
                } else {
                    Log.e(TAG, "group interrupt");
                    endGroup = group;
                    group = null;
                    callback.onDone(endGroup);
                }
            } else {
                Log.d(TAG, "group not finish, continue");
            }
        }

        private WechatMessage findWatch(String uid) {
            synchronized (this) {
                for (WechatMessage msg : messages) {
                    if (String.valueOf(msg.getUid()).equals(uid)) {
                        return msg;
                    }
                }
                return null;
            }
        }

        public interface onGroupFinish {
            void onSpeak(WechatMessage message);

            void onNext(WechatMessageGroup group);

            void onDone(WechatMessageGroup group);
        }
    }

    public class WechatSpeakBinder extends Binder {
        public final LiveData<WechatMessageGroup> currentMessageGroup = messageGroupMutableLiveData;
        public final LiveData<WechatMessage> currentMessage = messageMutableLiveData;
    }
}
