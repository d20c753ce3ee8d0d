/*
 * Runs the voice-dialog node: on create it starts a fixed set of skills and plugins and subscribes
 * to skill-bus topics, and on destroy it stops them and drops those subscriptions. Wakeup events
 * from EventBus stop any dialog in progress and then start a new one. The new dialog is a WeChat
 * intent while WeChat is speaking, or an avatar click with an optional greeting otherwise. A
 * network error on the bus plays a local audio prompt when the dialog server is unreachable with
 * no network. The inDialog and skillInited flags carry state between the topic callbacks and the
 * lifecycle methods.
 */
package com.quavador.dev.assistant.service.dialog;

import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.TopicObserver;

import android.app.Service;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RawRes;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.dds.InfoUpload;
import com.quavador.dev.assistant.dds.SysContactUpload;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;
import com.quavador.dev.assistant.service.NodeService;
import com.quavador.dev.assistant.service.record.RecorderController;
import com.quavador.dev.assistant.service.wechat.WechatDuiSkill;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.event.WakeupEvent;
import com.quavador.dev.core.repo.State;
import com.quavador.dev.speech.skill.CommonSkill;
import com.quavador.dev.speech.skill.ctrl.VolumeCtrlPlugin;
import com.quavador.dev.speech.skill.hifi.HifiSkill;
import com.quavador.dev.speech.skill.music.MusicService;
import com.quavador.dev.speech.skill.navi.NaviService;
import com.quavador.dev.speech.skill.phone.PhonePlugin;
import com.quavador.dev.speech.skill.radio.RadioSkill;
import com.quavador.dev.speech.skill.wallet.WalletPlugin;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * DDS 模块
 *
 */
@Singleton
public class DdsNode extends NodeService {

    private static final String TAG = "DdsNode";

    private static final String TOPIC_START = "sys.dialog.start";
    private static final String TOPIC_END = "sys.dialog.end";

    /**
     * Paired with ERROR_NETWORK_TYPE: the offline prompt plays only when the payload's code equals
     * this and its networktype equals "none".
     */
    private static final int ERROR_DM_UNREACHABLE = 3;
    private static final String ERROR_NETWORK_TYPE = "none";

    /**
     * Reads a JSON object from the first string argument. If parsing fails, code stays -1 and
     * nothing plays; an empty array throws inside the try and is caught the same way. Because code
     * is read before networktype, a payload with code 3 but no networktype key leaves networkType
     * null, which never equals "none", so no prompt plays.
     */
    private TopicObserver messageObserver = new TopicObserver() {
        @Override
        public void onReceived(String topic, String[] strings) {
            int code = -1;
            String networkType = null;
            try {
                JSONObject jsonObject = new JSONObject(strings[0]);
                code = jsonObject.getInt("code");
                networkType = jsonObject.getString("networktype");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // dialog server unreachable while offline: play the offline prompt
            if (ERROR_DM_UNREACHABLE == code && TextUtils.equals(networkType, ERROR_NETWORK_TYPE)) {
                playRawRes(R.raw.offline_1);
            }
        }
    };

    /**
     * Stops a second start request without a stop in between from starting every component twice;
     * cleared again on destroy.
     */
    private boolean skillInited;

    private WechatDuiSkill wechatSkill;

    /**
     * Set and cleared only by dialogLifecycleObserver from the dialog start and end topics;
     * onWakeup reads it to decide whether to stop a running dialog first.
     */
    private boolean inDialog;

    private TopicObserver dialogLifecycleObserver = new TopicObserver() {
        @Override
        public void onReceived(String topic, String[] strings) {
            if (TextUtils.equals(TOPIC_START, topic)) {
                inDialog = true;
            } else if (TextUtils.equals(TOPIC_END, topic)) {
                inDialog = false;
            }
        }
    };

    @Inject
    public DdsNode(WechatMessageDao wechatMessageDao,
                   WechatMessageGroupDao wechatMessageGroupDao, WechatContactDao wechatContactDao,
                   SysContactUpload contactUpload, AppSettings appSettings) {
        // Built with the application context here, but started and stopped in initSkill against
        // the hosting service.
        wechatSkill = new WechatDuiSkill(SmaApplication.getApplication(), wechatMessageDao,
                wechatMessageGroupDao, wechatContactDao, contactUpload);
    }

    @Override
    protected void onCreate(Service service) {
        super.onCreate(service);
        EventBus.getDefault().register(this);

        //初始化skills
        initSkill(getApplicationContext(), false);
        SkillClient.get().subscribe(messageObserver, "event.network");
    }

    /**
     * A wakeup during a dialog first stops that dialog, then always goes on to innerAvatarClick,
     * so each wakeup ends with a fresh dialog request.
     */
    @Subscribe
    public void onWakeup(WakeupEvent event) {
        ALog.d(TAG, "dialog wakeup from wakeup event, inDialog: " + inDialog);

        if (inDialog) {
            SkillClient.get().stopDialog();
        }
        innerAvatarClick(event.getGreet());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        //释放skills
        initSkill(getApplicationContext(), true);
        SkillClient.get().unsubscribe(messageObserver);
    }

    /**
     * When WeChat is speaking the greeting is ignored and a WeChat intent is triggered instead;
     * otherwise an empty greeting becomes null, so "" gives avatarClick(null) while "hi" is passed
     * unchanged.
     */
    private void innerAvatarClick(String audioGreet) {
        State.WechatState wechatState = State.getWechatState();
        Log.d(TAG, "Start dialog, wechat state: " + wechatState.isSpeaking());
        if (wechatState.isSpeaking()) {
            startDialogByWechat();
        } else {
            if (TextUtils.isEmpty(audioGreet)) {
                SkillClient.get().avatarClick(null);
            } else {
                SkillClient.get().avatarClick(audioGreet);
            }
        }
    }

    private void startDialogByWechat() {
        SkillClient.get().triggerIntent("2019042400000513", "接收微信", "接收微信", "");
    }


    /**
     * destroy=true stops every component and unsubscribes the lifecycle observer; false starts
     * them once and subscribes it. The stop order differs from the start order.
     */
    private void initSkill(Context context, boolean destroy) {
        if (destroy) {
            skillInited = false;
            wechatSkill.stop(getService());
            PhonePlugin.get(context).stop();
            VolumeCtrlPlugin.get(context).stop();
            NaviService.get().stop();
            MusicService.get(getApplicationContext()).stop();
            CommonSkill.get(context).stop();
            RadioSkill.get(context).stop();
            WalletPlugin.get(context).stop();
            HifiSkill.get(context).stop();
            InfoUpload.get(context).stop();

            SkillClient.get().unsubscribe(dialogLifecycleObserver);
        } else {
            if (skillInited) {
                Log.d(TAG, "skill had inited");
            } else {
                skillInited = true;
                InfoUpload.get(context).start();
                wechatSkill.start(getService());
                PhonePlugin.get(context).start();
                VolumeCtrlPlugin.get(context).start();
                NaviService.get().start();
                MusicService.get(getApplicationContext()).start();
                CommonSkill.get(context).start();
                RadioSkill.get(context).start();
                WalletPlugin.get(context).start();
                HifiSkill.get(context).start();
                // Only obtains the instance, discarding the result; nothing stops it on destroy.
                RecorderController.get();
                SkillClient.get().subscribe(dialogLifecycleObserver, TOPIC_START, TOPIC_END);
            }
        }
    }

    /**
     * Each call creates its own player and releases it on completion, so overlapping prompts each
     * hold a separate player until done.
     */
    private void playRawRes(@RawRes int rawId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), rawId);
        mediaPlayer.setOnCompletionListener((mp) -> mp.release());
        mediaPlayer.start();
    }
}
