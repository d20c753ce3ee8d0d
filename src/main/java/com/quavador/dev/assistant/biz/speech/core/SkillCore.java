/*
 * A process-wide singleton that connects DdsClient dialog events to on-screen speech widgets. init
 * creates the instance once and registers a SkillMessageObserver for the MESSAGES topics and a
 * command observer for COMMON_CMD; release unregisters both. SkillMessageObserver reads and writes
 * the package-visible fields here (skip flags, stored list widget, media list, resend flag) to
 * carry state between messages, and calls showWidget and postWidget, which hand widgets to
 * DlgDmData. Commands either open the navigation settings screen or post the media list gathered
 * by an earlier media message to EventBus.
 */
package com.quavador.dev.assistant.biz.speech.core;

import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.sma.dds.DdsClient;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.quavador.dev.assistant.R;
import com.quavador.dev.speech.DlgDmData;
import com.quavador.dev.speech.event.PlayMediaEvent;
import com.quavador.dev.speech.model.HelpWidget;
import com.quavador.dev.speech.model.ListWidget;
import com.quavador.dev.speech.model.SpeechWidget;
import com.quavador.dev.speech.model.TextOutputWidget;
import com.quavador.dev.speech.model.WechatSendConfirmWidget;
import com.quavador.dev.speech.model.navi.NaviMethodSetWidget;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public final class SkillCore {
    private static final String TAG = "SkillCore";
    /**
     * Topics delivered to SkillMessageObserver, whose switch handles each of them.
     */
    private static final String[] MESSAGES = new String[]{
            "context.input.text", "context.output.text", "context.widget.list",
            "context.widget.media", "dm.output", "app.navi.method",
            "sys.dialog.start", "sys.dialog.end", "sys.dialog.state"
    };
    private static final String COMMON_CMD_WIDGET = "show.widget";
    private static final String COMMON_CMD_START_VIEW = "start.view";
    private static final String COMMON_CMD_NEWS_PLAY = "news.play";
    private static final String COMMON_CMD_RADIO_PLAY = "radio.play";
    private static final String[] COMMON_CMD = new String[]{
            COMMON_CMD_WIDGET, COMMON_CMD_START_VIEW, COMMON_CMD_NEWS_PLAY, COMMON_CMD_RADIO_PLAY
    };
    /**
     * Volatile so that the double-checked locking in init publishes a fully built instance.
     */
    private static volatile SkillCore instance;
    /**
     * Filled by SkillMessageObserver from radio or news media messages, cleared on dialog start,
     * and read by the play commands.
     */
    List<Data.Song> mediaList;
    // 是否跳过信息展示
    volatile boolean skipOutput = false;
    // 是否跳过列表信息展示
    volatile boolean skipList = false;
    Context app;
    /**
     * The last list shown, kept so that it can be posted again after an output text when
     * resendWidget is set.
     */
    ListWidget listWidget;
    /**
     * Set when dm.output reports error 080007 while a list is stored, and consumed by the next
     * non-location context.output.text.
     */
    boolean resendWidget;
    /**
     * Main-thread handler for the 20 ms delayed posts that place a widget after the one posted
     * just before it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private DdsClient.CommandObserver commandObserver = new DdsClient.CommandObserver() {
        @Override
        public void onCall(String command, String params) {
            switch (command) {
                // Nothing is done for this command here, because widget display is driven by the
                // show.widget api inside dm.output messages.
                case COMMON_CMD_WIDGET:
                    break;
                case COMMON_CMD_START_VIEW:
                    startView(params);
                    break;
                case COMMON_CMD_NEWS_PLAY:
                case COMMON_CMD_RADIO_PLAY:
                    // Posts only when an earlier media message left a non-empty list; the list is
                    // null after a dialog start.
                    if (mediaList != null && mediaList.size() > 0) {
                        EventBus.getDefault().post(new PlayMediaEvent(mediaList));
                    }
                    break;
            }
        }
    };
    /**
     * The observer keeps a back-reference to this instance to read and change its shared fields.
     */
    private DdsClient.MessageObserver messageObserver = new SkillMessageObserver(this);

    private SkillCore(Context app) {
        this.app = app.getApplicationContext();
    }

    private void register() {
        DdsClient.get().registerMessageObserver(MESSAGES, messageObserver);
        DdsClient.get().registerCommandObserver(COMMON_CMD, commandObserver);
    }

    private void clear() {
        DdsClient.get().unregisterMessageObserver(messageObserver);
        DdsClient.get().unregisterCommandObserver(commandObserver);
    }

    /**
     * The first caller's application context is kept, and register runs on every call, including
     * when the instance already exists.
     */
    public static void init(Context app) {
        if (instance == null) {
            synchronized (SkillCore.class) {
                if (instance == null) {
                    instance = new SkillCore(app);
                }
            }
        }
        instance.register();
    }

    /**
     * Only unregisters the observers; the instance stays, so a later init registers the same
     * observers again.
     */
    public static void release() {
        if (instance != null) {
            instance.clear();
        }
    }

    /**
     * params is the command's param JSON, and its "name" selects the widget; names that are not
     * listed post nothing.
     */
    final void showWidget(String text, String params) {
        try {
            JSONObject json = new JSONObject(params);
            String name = json.optString("name");
            if ("accessibility_no".equals(name)) {
                postWidget(new HelpWidget(
                        text,
                        app.getResources().getString(R.string.help_accessibility_open),
                        Settings.ACTION_ACCESSIBILITY_SETTINGS));
            } else if ("wechat_no_upload".equals(name)) {
                postWidget(new HelpWidget(
                        text,
                        app.getResources().getString(R.string.help_go_to_sync),
                        "/wechat/activity/settings"));
            } else if ("navi_method".equals(name)) {
                // A skip value of "list" makes the next context.widget.list message be dropped
                // once.
                skipList = "list".equals(json.optString("skip"));
                postWidget(new NaviMethodSetWidget("驾车"));
            } else if ("wechat_confirm".equals(name)) {
                postWidget(new TextOutputWidget(app.getString(R.string.wechat_send_confirm_title)));
                skipList = "list".equals(json.optString("skip"));
                // The confirm widget is posted 20 ms after the title widget on the main thread, so
                // that it follows the title.
                handler.postDelayed(() ->
                        postWidget(new WechatSendConfirmWidget(json.optString("friend"),
                                json.optString("content"))), 20);

            }
        } catch (JSONException e) {
            // Malformed params are only printed, and no widget is posted.
            e.printStackTrace();
        }
    }

    private void startView(String params) {
        try {
            JSONObject object = new JSONObject(params);
            String uri = object.optString("uri");
            // Any other uri is ignored.
            if ("ai.dui.navi.settings".equals(uri)) {
                Intent intent = new Intent("com.quavador.dev.navi_settings");
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A failure such as no activity matching the action is printed and does not reach
                // the observer.
                try {
                    app.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every widget from this package goes through here; a null widget is only logged and is not
     * handed to DlgDmData.
     */
    final void postWidget(SpeechWidget spw) {
        Log.d(TAG, "post widget: " + ((spw == null) ? "null" : spw.toString()));
        if (spw != null) DlgDmData.get().setSpeaking(spw);
    }

}
