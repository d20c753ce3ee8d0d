/*
 * Connects the messaging skill to the voice dialog client. onCreate registers native-API, command
 * and message observers with DdsClient and starts tracking the unread-message count, and onDestroy
 * unregisters them. onCreate must run first because it also creates the accessibility client the
 * handlers use. Native-API queries go to WechatApiObserver, which reads this class's
 * package-private fields; commands drive the speaking service, the repository and the
 * accessibility client; messages reset the search retry counter or start an edit task. Parameters
 * arrive as JSON strings parsed on each call, with failures logged and turned into null or -1.
 */
package com.quavador.dev.assistant.service.wechat;

import ai.dui.sma.dds.DdsClient;
import com.quavador.dui.dsk.duiwidget.DuiWidget;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;
import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.WechatMessage;
import com.quavador.dev.assistant.service.DDSConsole;
import com.quavador.dev.assistant.service.accessibility.VirtualClickClient;
import com.quavador.dev.assistant.ui.dialog.DDSBottomSheetDialogFragment;
import com.quavador.dev.core.business.LiveState;
import com.quavador.dev.core.common.ALog;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatSkill {


    private static final String TAG = "WechatSkill";

    /**
     * Topic published when a dialog begins; it resets retryCount.
     */
    private static final String TOPIC_DIALOG_START="sys.dialog.start";

    private static final String API_GET_STATE = "com.quavador.wechat.state";
    private static final String API_SEARCH_FRIEND = "com.quavador.wechat.search.friend";
    /**
     * 获取未被打开的消息内容
     */
    private static final String API_GET_CONTENT = "wechat.received.list";

    private static final String CMD_SEND_MESSAGE = "com.quavador.wechat.send";
    private static final String CMD_GET_MESSAGE_CONTENT = "com.quavador.wechat.msg.get";
    private static final String CMD_BLOCK = "wechat.block.friend";

    /**
     * 取消 tts播报，清空所有消息
     */
    private static final String CMD_CANCEL = "wechat.cancel";
    /**
     * 打开列表
     */
    private static final String CMD_OPEN = "wechat.open.list";

    /**
     * 没数据时，调用next 关闭内容，清空消息
     */
    private static final String CMD_NEXT = "wechat.next";

    private static final String CMD_READ = "wechat.read";
    /**
     * Value of "from" that makes CMD_READ stop speaking and clear every message; other values are
     * ignored.
     */
    private static final String READ_ALL = "all";

    /**
     * 微信消息播报开关
     */
    private static final String CMD_SET = "wechat.set";
    /**
     * 退出的话
     */
    private static final String[] WECHAT_EXIT = {"取消", "退出", "退出微信", "取消微信"};

    /**
     * Values of "config" accepted by CMD_SET; any other value, null included, leaves the setting
     * unchanged.
     */
    private static final String CTRL_OPEN = "打开";
    private static final String CTRL_CLOSE = "关闭";

    Context context;
    WechatRepository repository;
    Executor executor;
    AppSettings settings;
    VirtualClickClient client;

    /**
     * Last unread count pushed by the LiveData observer; read by WechatApiObserver to answer the
     * received-list query.
     */
    int unreadCount;

    /**
     * Consecutive friend-search misses, written by WechatApiObserver on the executor and cleared
     * here when a dialog starts; it only ever holds 0 or 1.
     */
    int retryCount = 0;

    private LifecycleService lifecycleService;
    private Observer<Integer> unreadCountObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer count) {
            // A null count from the LiveData is treated as 0.
            unreadCount = count == null ? 0 : count;
        }
    };

    public WechatSkill(Context context, WechatRepository repository, Executor executor, AppSettings settings,
                       LifecycleService lifecycleService) {
        this.context = context;
        this.repository = repository;
        this.executor = executor;
        this.settings = settings;
        this.lifecycleService = lifecycleService;
    }

    public void onCreate() {
        // client stays null until this runs, so every handler that touches it needs onCreate
        // first.
        client = VirtualClickClient.get("com.tencent.mm", "微信");
        final String[] nativeApi = {API_SEARCH_FRIEND, API_GET_STATE, API_GET_CONTENT};
        DdsClient.get().registerNativeApiObserver(nativeApi, apiObserver);
        final String[] commands = {CMD_SEND_MESSAGE, CMD_GET_MESSAGE_CONTENT, CMD_BLOCK, CMD_CANCEL, CMD_OPEN,
                CMD_NEXT, CMD_READ, CMD_SET};
        DdsClient.get().registerCommandObserver(commands, commandObserver);
        final String[] messages = {TOPIC_DIALOG_START, "app.wechat.edit"};
        DdsClient.get().registerMessageObserver(messages, messageObserver);

        // Observation is bound to lifecycleService's lifecycle, so updates stop when that service
        // is destroyed.
        repository.queryUnreadMessageCount().observe(lifecycleService, unreadCountObserver);

    }

    /**
     * Undoes each registration made in onCreate.
     */
    public void onDestroy() {
        DdsClient.get().unregisterNativeApiObserver(apiObserver);
        DdsClient.get().unregisterCommandObserver(commandObserver);
        DdsClient.get().unregisterMessageObserver(messageObserver);
        repository.queryUnreadMessageCount().removeObserver(unreadCountObserver);
    }

    private DdsClient.CommandObserver commandObserver = new DdsClient.CommandObserver() {
        @Override
        public void onCall(String command, String json) {
            switch (command) {
                case CMD_SEND_MESSAGE:
                    cmdSendMessage(json);
                    break;
                case CMD_GET_MESSAGE_CONTENT:
                    getMessageContent(json);
                    break;
                case CMD_BLOCK:
                    String group = getGroup(json);
                    // getGroup returns null for bad JSON or a missing "from", in which case
                    // nothing is blacklisted.
                    if (group != null) {
                        repository.moveToBlackList(group);
                    }
                    break;
                case CMD_CANCEL:
                    SpeakService.stopSpeak(getAppContext());
                    repository.clearAllMessages();
                    break;
                case CMD_OPEN:
                    // The bottom sheet opens only while the app is in the foreground, but speaking
                    // starts either way.
                    if (!LiveState.getBackgroundState().isBackground()) {
                        DDSBottomSheetDialogFragment.show(getAppContext());
                    }
                    SpeakService.startSpeak(getAppContext());
                    break;
                case CMD_NEXT:
                    cmdNext(json);
                    break;
                case CMD_READ:
                    if (READ_ALL.equals(getGroup(json))) {
                        SpeakService.stopSpeak(getAppContext());
                        repository.clearAllMessages();
                    }
                    break;
                case CMD_SET:
                    String state = getConfig(json);
                    if (CTRL_OPEN.equals(state)) {
                        settings.setSpeakWechatMsg(true);
                    } else if (CTRL_CLOSE.equals(state)) {
                        settings.setSpeakWechatMsg(false);
                    }
                    break;
                default:
                    break;
            }
        }

        private void cmdSendMessage(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String friend = jsonObject.getString("friend");
                String content = jsonObject.getString("content");
                // The accessibility task gets the friend name twice followed by the content, in
                // that order.
                client.start("发微信", new String[]{friend, friend, content});
            } catch (JSONException e) {
                ALog.e(TAG, "send wechat message parse param failure", e);
            }
        }

        private void cmdNext(String json) {
            String group = getGroup(json);
            int msgId = getMsgId(json);

            // getMsgId gives -1 on a parse failure, so id 0 is accepted but a missing id is not.
            if (group != null && msgId >= 0) {
                WechatMessage msg = repository.queryNextDiffGroupSync(group, msgId);
                // When no message from a different group follows msgId, speaking stops and all
                // messages are cleared; otherwise speaking restarts from the found message's id.
                if (msg != null) {
                    SpeakService.startSpeak(getAppContext(), msg.getMsgId());
                } else {
                    ALog.d(TAG, "Not found next people wechat");
                    SpeakService.stopSpeak(getAppContext());
                    repository.clearAllMessages();
                }
            } else {
                ALog.e(TAG, "No group information");
            }
        }

        private void getMessageContent(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                final String friend = jsonObject.getString("friend");

                // The result arrives later through the callback; the friend read above is captured
                // for the intent slots.
                DDSConsole.getConsole().startListening(new DDSConsole.OnListeningCallback() {
                    @Override
                    public void onResult(int code, String json) {
                        // A nonzero code is only logged, leaving the dialog as it is.
                        if (code == 0) {
                            try {
                                String text = new JSONObject(json).getString("text");
                                // Recognized text equal to an exit word ends the dialog; anything
                                // else is sent back as the message content together with the
                                // contact.
                                if (isExitWord(text)) {
                                    ALog.d(TAG, "Exit wechat, stop dialog");
                                    exit(null);
                                } else {
                                    DdsClient.get().triggerIntent("AI耳机微信", "发微信消息", "获取微信内容",
                                            new JSONObject().put("输入内容", text).put("输入联系人", friend).toString());
                                }
                            } catch (JSONException e) {
                                // A bad recognition payload ends the dialog through the error
                                // intent.
                                exit("数据解析错误");
                            }
                        } else {
                            ALog.e(TAG, "asr get message failure, " + json);
                        }

                    }
                });
            } catch (Exception e) {
                // Also catches a missing "friend" key, in which case listening never starts.
                ALog.e(TAG, "get wechat message failure", e);
            }
        }


    };

    private DdsClient.MessageObserver messageObserver = new DdsClient.MessageObserver() {
        @Override
        public void onMessage(String topic, String data, String extra) {
            if (TOPIC_DIALOG_START.equals(topic)) {
                // A new dialog clears the friend-search miss counter, so the no_found threshold
                // counts only misses within one dialog.
                retryCount = 0;
            } else if ("app.wechat.edit".equals(topic)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String friend = jsonObject.getString("friend");
                    String content = jsonObject.getString("content");
                    // Same parameter layout as a send, but started as the edit task.
                    client.start("编辑微信", new String[]{friend, friend, content});
                } catch (JSONException e) {
                    ALog.e(TAG, "send wechat message parse param failure", e);
                }
            }
        }
    };

    /**
     * Matches the whole text exactly against WECHAT_EXIT, with no trimming; null or empty text is
     * never an exit word.
     */
    private boolean isExitWord(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (String exit : WECHAT_EXIT) {
            if (text.equals(exit)) {
                return true;
            }
        }

        return false;
    }

    private void exit(String error) {
        final String ainiMusic = "AI耳机微信";
        final String intentMusic = "发微信消息";
        // Only whether error is empty picks the intent; its text is not passed on.
        if (TextUtils.isEmpty(error)) {
            DdsClient.get().triggerIntent(ainiMusic, intentMusic, "退出", null);
        } else {
            DdsClient.get().triggerIntent(ainiMusic, intentMusic, "错误退出", null);
        }
    }


    /**
     * Field initializers run before the constructor body, so this observer receives the skill
     * before its other fields are set; it reads them only when queries arrive.
     */
    private DdsClient.NativeApiObserver apiObserver = new WechatApiObserver(this);


    /**
     * Reads the "from" field; null for invalid JSON or a missing key.
     */
    private String getGroup(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getString("from");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * -1 marks invalid JSON, a missing key or a non-integer value.
     */
    private int getMsgId(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getInt("msgId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Reads the "config" field; null for invalid JSON or a missing key.
     */
    private String getConfig(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getString("config");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Package-private so WechatApiObserver can send each reply through DdsClient.
     */
    final void feedbackNativeApiResult(String api, DuiWidget widget) {
        DdsClient.get().feedNativeApiResult(api, widget);
    }

    private Context getAppContext() {
        // The application context is used for the speaking service and dialog calls.
        return context.getApplicationContext();
    }
}
