/*
 * Watches posted and removed status-bar notifications, keeps only those from the WeChat package,
 * and turns each chat notification into a stored WechatMessage filed under a WechatMessageGroup
 * for a person or a group chat. onNotificationPosted runs a chain of filters on the listener
 * callback: repeated post time, the user's receive switch, recall, summary, card, friend-request,
 * location and running notices, ignored media tags, and the long-text and group blocking settings.
 * It then classifies the message and hands storage to mExecutor. savePersonalMessage and
 * saveGroupMessage find or create the group row and pass it to saveMessage. onNotificationRemoved
 * marks as read the messages of the group whose name matches the removed notification's title.
 */
package com.quavador.dev.assistant.service.wechat;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.source.local.GroupType;
import com.quavador.dev.assistant.repo.source.local.MessageType;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessage;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroup;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;
import com.quavador.dev.core.common.ALog;

import dagger.android.AndroidInjection;

import java.util.Date;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class WeChatNotificationService extends NotificationListenerService {
    private static final String TAG = "WeChatNotification";
    @Inject
    AppSettings mAppSettings;
    @Inject
    WechatContactDao contactDao;
    @Inject
    WechatMessageGroupDao groupDao;
    @Inject
    WechatMessageDao messageDao;
    @Inject
    Executor mExecutor;

    /**
     * Body prefixes in English, simplified and traditional Chinese for media, calls, cards and
     * other non-text content; a body that starts with any of them is dropped before
     * classification. An entry repeated across languages is harmless because matching stops at the
     * first hit.
     */
    private static final String[] IGNORE_LIST = new String[]{
            "[Sticker]", "[Audio]", "[Photo]", "[Video]", "[Location]", "[Voice Call]", "[Video Call]",
            "[Chat History]", "[Contact Card]", "[Music]", "[Link]", "[File]", "[Cards & Offers]", "[Mini Program]",
            "[Application Message]",
            "[动画表情]", "[图片]", "[视频]", "[位置]", "[语音聊天]", "[视频聊天]", "[聊天记录]", "[名片]", "[音乐]", "[链接]",
            "[文件]", "[卡包]", "[小程序]", "[应用程序]",
            "[動態貼圖]", "[語音]", "[相片]", "[影片]", "[位置]", "[語音通話]", "[視訊通話]", "[聊天記錄]", "[名片]", "[音樂]",
            "[連結]", "[檔案]", "[優惠券訊息]", "[小程式]", "[應用訊息]"
    };

    /**
     * Prefix that classifies a body as MessageType.HONG_BAO; it is checked first, so it wins over
     * every other type.
     */
    private static final String[] HONG_BAO_LIST = new String[]{
            "[微信红包]",
    };

    /**
     * Transfer prefixes in three languages for MessageType.ZHUAN_ZHANG; checked right after
     * HONG_BAO_LIST.
     */
    private static final String[] ZHUAN_ZHANG_LIST = new String[]{
            "[转账]", "[Transfer]", "[轉賬]",
    };

    /**
     * Prefix for MessageType.VOICE; it is checked last, so a body with this prefix that is longer
     * than 100 characters is classed LONG_TEXT instead.
     */
    private static final String[] VOICE_LIST = new String[]{
            "[语音]",
    };

    /**
     * Post time of the last WeChat notification that reached the repeat check; a notification with
     * the same time is skipped. Only one previous value is kept, so a repeat that arrives after a
     * different post is not caught.
     */
    private long previousPostTime = 0;


    @Override
    public void onCreate() {
        // Injection runs inside onCreate, so the @Inject fields are set before
        // onNotificationPosted reads mAppSettings or the DAOs.
        AndroidInjection.inject(this);
        super.onCreate();
        ALog.d(TAG, "onCreate ..." + this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        ALog.d(TAG, "onBind ...");
        return super.onBind(intent);
    }

    /**
     * 判断是否是要忽略不读的消息
     */
    private boolean isIgnoredMsg(String content) {
        // All four prefix checks use this pattern: null or empty content returns false; otherwise
        // the trimmed body is compared with each entry in order, and the first match is logged and
        // returns true. For example, "  [Photo] x" matches after trimming.
        for (String str : IGNORE_LIST) {
            if (!TextUtils.isEmpty(content) && content.trim().startsWith(str)) {
                ALog.e(TAG, "ignoredMsg type ==>" + str);
                return true;
            }
        }
        return false;
    }

    /**
     * 红包消息
     */
    private boolean isHongBaoMsg(String content) {
        for (String str : HONG_BAO_LIST) {
            if (!TextUtils.isEmpty(content) && content.trim().startsWith(str)) {
                ALog.e(TAG, "hongbao type ==>" + str);
                return true;
            }
        }
        return false;
    }

    /**
     * 转账消息
     */
    private boolean isZhuanZhangMsg(String content) {
        for (String str : ZHUAN_ZHANG_LIST) {
            if (!TextUtils.isEmpty(content) && content.trim().startsWith(str)) {
                ALog.e(TAG, "zhuanzhang type ==>" + str);
                return true;
            }
        }
        return false;
    }

    /**
     * 语音消息
     */
    private boolean isVoiceMsg(String content) {
        for (String str : VOICE_LIST) {
            if (!TextUtils.isEmpty(content) && content.trim().startsWith(str)) {
                ALog.e(TAG, "voice type ==>" + str);
                return true;
            }
        }
        return false;
    }

    /**
     * 长文本
     */
    private boolean isLongTextMsg(String content) {
        // Length is counted on the untrimmed string in UTF-16 units, so 101 units counts as long
        // and exactly 100 does not.
        return !TextUtils.isEmpty(content) && content.length() > 100;
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // 只处理微信的
        if (!"com.tencent.mm".equals(sbn.getPackageName())) {
            return;
        }

        // The time is recorded before the receive-switch check, so a notification dropped by the
        // switch still counts as the previous one.
        if (previousPostTime == sbn.getPostTime()) {
            ALog.d(TAG, "onNotificationPosted wechat, ignore sample");
            return;
        }
        previousPostTime = sbn.getPostTime();

        ALog.d(TAG, "onNotificationPosted wechat, time:" + sbn.getPostTime() + ", " + this);


        if (!mAppSettings.isReceiveWechatMsg()) {
            ALog.d(TAG, "onNotificationPosted user close wechat switch...");
            return;
        }

        Notification notification = sbn.getNotification();
        if (notification == null) return;
        Bundle extras = notification.extras;
        if (extras != null) {

            // getString with a default returns "" when the key is missing or maps to null, so the
            // indexOf calls below never see null.
            String title = extras.getString(Notification.EXTRA_TITLE, "");
            String content = extras.getString(Notification.EXTRA_TEXT, "");

            long postTime = sbn.getPostTime();

            String wxName = null;
            String wxContent = content;

            // Splits "sender:body" at the first colon. For example, "Alice:hello" gives index 5,
            // wxName "Alice" and wxContent "hello".
            int index = content.indexOf(":");

            // index > 0 requires a non-empty prefix. A leading colon (index 0) or no colon (-1)
            // leaves wxName null and the whole text as the body.
            if (index > 0) {
                // 格式: 昵称:内容 或 [标签]昵称:内容
                wxName = content.substring(0, index);
                // Strips a leading bracket tag. "[2]Bob:hi" gives wxName "[2]Bob"; splitting on
                // "]" gives key "[2", so substring(3, 6) yields "Bob".
                if (!TextUtils.isEmpty(wxName) && wxName.contains("[") && wxName.contains("]")) {
                    String temp[] = wxName.split("]");
                    if (temp.length > 0) {
                        String key = temp[0];
                        wxName = content.substring(key.length() + 1, index);
                    }
                }
                // The body may keep leading spaces here; they are trimmed once the empty check has
                // passed.
                wxContent = content.substring(index + 1, content.length());
                ALog.d(TAG, "onNotificationPosted title:" + title + ",content:" + content + ",wxName:" + wxName + ",wxContent:" + wxContent);
            } else {
                ALog.e(TAG, "onNotificationPosted title:" + title + ",content:" + content + ",wxName:" + null + ",wxContent:" + content);
            }

            // The empty check comes only after parsing, so the parse above also runs on
            // notifications that are then dropped.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                return;
            }

            wxContent = wxContent.trim();

            // Recall notices in four languages are matched against the full text, sender prefix
            // included.
            if (!TextUtils.isEmpty(content) && (content.contains("撤回一条消息") || content.contains("撤回了一条消息") || content.contains("已回收一則訊息") || content.contains("recalled a message"))) {
                ALog.e(TAG, "onNotificationPosted wechat msg ignore,because user recalled a message.");
                return;
            }

            // A notification titled with the app name is dropped when its text holds both a
            // contact-count phrase and a message-count phrase after position 0. For example, "2
            // friend(s) sent you 5 message(s)" gives index1 2 and index2 23. Each fallback phrase
            // is tried only when the one before it was not found after position 0.
            if (TextUtils.equals(title, "微信") || TextUtils.equals(title, "WeChat")) {
                int index1 = content.indexOf("个联系人发来");
                if (index1 <= 0) {
                    index1 = content.indexOf("個聯絡人發來");
                    if (index1 <= 0) {
                        index1 = content.indexOf("friend(s) sent you");
                    }
                }
                int index2 = content.indexOf("条消息");
                if (index2 <= 0) {
                    index2 = content.indexOf("條訊息");
                    if (index2 <= 0) {
                        index2 = content.indexOf("message(s)");
                    }
                }

                if (index1 > 0 && index2 > 0) {
                    ALog.e(TAG, "onNotificationPosted wechat msg ignore,because user close read wechat detial,index1:" + index1 + ",index2:" + index2);
                    return;
                }
            }

            // && binds tighter than ||, so the English case needs both "recommended" and "to you"
            // after position 0, while either Chinese phrase alone is enough.
            if (!TextUtils.isEmpty(content) && (content.contains("向你推荐了") || content.contains("向你推薦了") || content.indexOf("recommended") > 0 && content.indexOf("to you") > 0)) {
                ALog.e(TAG, "onNotificationPosted wechat msg ignore,because user recommended a card.");
                return;
            }

            if (content.contains("请求添加你为朋友") || content.contains("sent you a friend invitation") || content.contains("請求新增你為好友")) {
                ALog.e(TAG, "onNotificationPosted wechat msg ignore,because add a new friend.");
                return;
            }

            if (content.contains("我发起了位置共享") || content.contains("Location sharing...") || content.contains("我開始了位置共享")) {
                ALog.e(TAG, "onNotificationPosted wechat msg ignore,because add a new friend.");
                return;
            }

            if (content.contains("点按即可了解详情或停止应用") || title.contains("“微信”正在运行")) {
                ALog.e(TAG, "onNotificationPosted wechat msg ignore, because running.");
                return;
            }

            // Tested on the body rather than the full text, so "Bob:[Photo]" is also dropped.
            if (isIgnoredMsg(wxContent)) return;

            // The order of checks sets priority. For example, a 120-character body starting with
            // "[Transfer]" becomes ZHUAN_ZHANG, not LONG_TEXT.
            MessageType type;
            if (isHongBaoMsg(wxContent)) {
                type = MessageType.HONG_BAO;
            } else if (isZhuanZhangMsg(wxContent)) {
                type = MessageType.ZHUAN_ZHANG;
            } else if (isLongTextMsg(wxContent)) {
                type = MessageType.LONG_TEXT;
            } else if (isVoiceMsg(wxContent)) {
                type = MessageType.VOICE;
            } else {
                type = MessageType.NORMAL;
            }

            if (MessageType.LONG_TEXT == type && mAppSettings.isBlockSpeakWechatLongText()) {
                ALog.e(TAG, "onNotificationPosted filter wechat group long txt msg...");
                return;
            }

            //保存消息
            if (wxName == null) {
                // With no sender prefix the title becomes the sender. wxName then equals title, so
                // the message takes the one-to-one path.
                wxName = title;
            }

            // A non-empty sender that differs from the title marks a group chat: the title names
            // the group and wxName names the member. The message is built here and captured by the
            // executor lambda, so storage happens off the callback.
            WechatMessage message = new WechatMessage();
            message.setSender(wxName);
            message.setContent(wxContent);
            message.setTime(postTime);
            message.setMessageType(type);
            message.setRead(false);

            //判断是群聊还是单聊
            if (!TextUtils.isEmpty(wxName) && !TextUtils.equals(title, wxName)) {
                //群聊
                if (mAppSettings.isBlockSpeakWechatGroup()) {
                    //阻止播放微信群消息
                    ALog.e(TAG, "onNotificationPosted filter wechat group msg...");
                    // Blocked group messages return before any group row is created or its time
                    // updated.
                    return;
                }

                //群消息
                mExecutor.execute(() -> saveGroupMessage(message, title));
            } else {
                //单聊
                mExecutor.execute(() -> savePersonalMessage(message));
            }


        }
    }


    /**
     * Runs on mExecutor. It looks up a row by the sender name. A missing row, or one typed GROUP,
     * leads to a new PERSON row whose uid is the insert return value cast to int. Otherwise the
     * existing row's update time is set to now, not to the post time, and saved.
     */
    private void savePersonalMessage(WechatMessage message) {
        String contactName = message.getSender();

        //单聊
        WechatMessageGroup group = groupDao.getByContactName(contactName);
        Date time = new Date();
        if (group == null || group.getGroupType() != GroupType.PERSON) {
            group = new WechatMessageGroup();
            group.setGroupType(GroupType.PERSON);
            group.setUpdateTime(time);
            group.setContactName(contactName);
            group.setNormalizedName(WechatUtils.normalizedName(contactName));
            int id = (int) groupDao.insert(group);
            group.setUid(id);
        } else {
            group.setUpdateTime(time);
            groupDao.update(group);
        }
        saveMessage(message, group);
    }

    /**
     * Same find-or-create as savePersonalMessage, keyed on the chat title and GroupType.GROUP. A
     * person and a group chat sharing a name each fail the other's type check, so a new row is
     * inserted instead of reusing the found one.
     */
    private void saveGroupMessage(WechatMessage message, String contactName) {
        WechatMessageGroup group = groupDao.getByContactName(contactName);
        Date time = new Date();
        if (group == null || group.getGroupType() != GroupType.GROUP) {
            group = new WechatMessageGroup();
            group.setGroupType(GroupType.GROUP);
            group.setUpdateTime(time);
            group.setContactName(contactName);
            group.setNormalizedName(WechatUtils.normalizedName(contactName));
            int id = (int) groupDao.insert(group);
            group.setUid(id);
        } else {
            group.setUpdateTime(time);
            groupDao.update(group);
        }
        saveMessage(message, group);
    }

    private void saveMessage(WechatMessage message, WechatMessageGroup group) {
        // The uid was set by the caller, either from the row just inserted or from the row that
        // was found, so the message links to a stored group.
        message.setGroupId(group.getUid());
        messageDao.insert(message);
    }

    /**
     * Uses the removed notification's title as the contact name and marks every message of the
     * group found as read. Unlike the posting path, it calls the DAOs on the callback thread, and
     * it does not check the group type or the receive switch.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        if (!"com.tencent.mm".equals(sbn.getPackageName())) {
            return;
        }

        Notification notification = sbn.getNotification();
        if (notification == null) return;
        Bundle extras = notification.extras;
        if (extras != null) {
            String title = extras.getString(Notification.EXTRA_TITLE, "");
            ALog.d(TAG, "onNotificationPosted filter wechat remove " + title);

            //标记为已读
            WechatMessageGroup group = groupDao.getByContactName(title);
            if (group != null) {
                Log.d(TAG, "onNotificationPosted filter wechat, read group: " + group.getUid());
                messageDao.readMessageByGroup(group.getUid());
            }

        }
    }


    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
    }

}
