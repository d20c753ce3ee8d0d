/*
 * Connects a voice dialog skill to local message and contact storage and to a virtual-click client
 * that sends messages in another app. After start subscribes three observers, a dialog-start topic
 * clears the pending contact and content and tells the DDS agent whether unread messages exist.
 * Native requests turn a spoken name into a stored contact name through queryContactName and
 * answer with a ListResponse. Commands start speaking, store a contact and content, or send
 * through the click client. setContact and setContent are session state shared by the set, send
 * and check-input paths, and stop removes the same observers that start added.
 */
package com.quavador.dev.assistant.service.wechat;

import ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestExecutor;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.TopicObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.model.ListResponse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleService;

import com.quavador.dev.assistant.dds.SysContactUpload;
import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroup;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;
import com.quavador.dev.assistant.service.accessibility.VirtualClickClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.agent.ContextIntent;
import com.quavador.dui.dds.agent.SkillIntent;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatDuiSkill {
    private static final String TAG = "WechatDuiSkill";
    /**
     * Skill id used by triggerReplyMessage when it builds its intent.
     */
    private static final String SKILL_ID = "2019042400000513";
    private static final String CMD_SPEAK = "DUI.App.WeChat.PlayMessage";
    private static final String CMD_SET = "DUI.App.WeChat.SetMessage";
    private static final String CMD_REPLY = "DUI.App.WeChat.ReplyMessage";
    private static final String CMD_SEND = "DUI.App.WeChat.SendMessage";
    private static final String NATIVE_HANDLE_MESSAGE = "DUI.App.WeChat.HandleMessage";
    private static final String NATIVE_CHECK_INPUT = "DUI.App.WeChat.CheckInput";
    private static final String TOPIC_DIALOG_START = "sys.dialog.start";
    /**
     * Word lists checked by isExitWord, isReplyWord and isOpenWord; matching uses equals, so only
     * an exact whole-string match counts.
     */
    private static final String[] WECHAT_EXIT = {"取消", "退出", "退出微信", "取消微信"};
    private static final String[] WECHAT_REPLY = {"回复", "回复微信", "回复消息"};
    private static final String[] WECHAT_OPEN = {"打开微信", "查看微信", "打开", "查看"};

    private Context context;
    private WechatMessageDao messageDao;
    private WechatMessageGroupDao groupDao;
    private WechatContactDao contactDao;
    private SysContactUpload upload;

    // SendMessage command session
    private String setContact, setContent;
    /**
     * Stays null until start creates it; cmdSendMessage catches the exception a send before start
     * would raise.
     */
    private VirtualClickClient client;

    public WechatDuiSkill(Context context,
                          WechatMessageDao messageDao,
                          WechatMessageGroupDao groupDao,
                          WechatContactDao contactDao,
                          SysContactUpload upload) {
        // Keeps the application context rather than the caller's, so this object holds no
        // reference to an activity or service.
        this.context = context.getApplicationContext();
        this.messageDao = messageDao;
        this.groupDao = groupDao;
        this.contactDao = contactDao;
        this.upload = upload;
    }

    /**
     * Fires a fixed help intent on the DDS agent; if DDS has not finished initialising, the
     * exception is printed and nothing else happens.
     */
    public static void triggerHelp() {
        try {
            DDS.getInstance().getAgent().triggerIntent(
                    new SkillIntent("2020041500000128", "帮助", "首次提示", ""));
        } catch (DDSNotInitCompleteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts this skill's send-message intent with the operation slot set to reply and the contact
     * slot set to the given name, so the dialog already knows whom to answer.
     */
    public static void triggerReplyMessage(String contact) {
        try {
            List<SkillIntent.ItemSlots> slots = new ArrayList<>();
            SkillIntent.ItemSlots operation = new SkillIntent.ItemSlots("操作", "回复");
            slots.add(operation);
            SkillIntent.ItemSlots userName = new SkillIntent.ItemSlots("联系人", contact);
            slots.add(userName);
            DDS.getInstance().getAgent().triggerIntent(
                    new SkillIntent(SKILL_ID, "发消息", "发消息", slots));
        } catch (DDSNotInitCompleteException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for an exact match with a WECHAT_EXIT entry; null or empty input returns false
     * before the loop runs.
     */
    public static boolean isExitWord(String word) {
        if (TextUtils.isEmpty(word)) return false;
        for (String w : WECHAT_EXIT) {
            if (word.equals(w)) return true;
        }
        return false;
    }

    public static boolean isReplyWord(String word) {
        if (TextUtils.isEmpty(word)) return false;
        for (String w : WECHAT_REPLY) {
            if (word.equals(w)) return true;
        }
        return false;
    }

    public static boolean isOpenWord(String word) {
        if (TextUtils.isEmpty(word)) return false;
        for (String w : WECHAT_OPEN) {
            if (word.equals(w)) return true;
        }
        return false;
    }

    /**
     * The click client is created before the observers subscribe, so a command that arrives right
     * after subscribing finds it set; contact upload is then registered for the given service.
     */
    public void start(LifecycleService service) {
        client = VirtualClickClient.get("com.tencent.mm", "微信");
        SkillClient.get().subscribe(topicObserver, TOPIC_DIALOG_START);
        SkillClient.get().subscribe(commandObserver,
                CMD_SPEAK, CMD_REPLY, CMD_SEND, CMD_SET);
        SkillClient.get().subscribe(requestObserver, NATIVE_HANDLE_MESSAGE, NATIVE_CHECK_INPUT);
        upload.registerWechatContact(service, true);
    }

    /**
     * Unsubscribes the same three observer instances and switches contact upload off; the click
     * client is left in place.
     */
    public void stop(LifecycleService service) {
        SkillClient.get().unsubscribe(topicObserver);
        SkillClient.get().unsubscribe(commandObserver);
        SkillClient.get().unsubscribe(requestObserver);
        upload.registerWechatContact(service, false);
    }

    // topic handle

    private TopicObserver topicObserver = new TopicObserver() {
        // A new dialog clears the contact and content stored by the previous one, so CMD_SEND
        // cannot send stale values; the unread flag is then refreshed.
        @Override
        public void onReceived(String topic, String[] body) {
            if (TOPIC_DIALOG_START.equals(topic)) {
                setContact = null;
                setContent = null;
                uploadHasMessage();
            }
        }
    };

    /**
     * Reads the unread count synchronously on the calling thread and publishes hasMessage, true
     * when the count is above zero, under the product context key "wechat"; any failure, including
     * DDS not being ready, is only printed.
     */
    private void uploadHasMessage() {
        boolean hasMessage = messageDao.getUnreadCountSync() > 0;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hasMessage", hasMessage);
            DDS.getInstance().getAgent().updateProductContext(new ContextIntent("wechat", jsonObject));
            Log.d(TAG, "update hasMessage: " + hasMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // request handle

    private RequestObserver requestObserver = new RequestObserver() {
        // Parses data as JSON and dispatches on action. optString returns "" for a missing key, so
        // absent fields arrive as empty strings, and an unknown action or unparsable data answers
        // executor.error.
        @Override
        public void onRequest(String action, String data, RequestExecutor executor) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                switch (action) {
                    case NATIVE_HANDLE_MESSAGE:
                        handleMessage(jsonObject.optString("action"),
                                jsonObject.optString("name"),
                                jsonObject.optString("content"),
                                executor);
                        break;
                    case NATIVE_CHECK_INPUT:
                        handleCheckInput(jsonObject.optString("action"),
                                jsonObject.optString("input"),
                                executor);
                        break;
                    default:
                        executor.error("11", "11");
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                executor.error("11", "11");
            }
        }
    };

    /**
     * <response>
     * <item>
     * text: 微信联系人
     * name: 微信联系人
     * </item>
     * </response>
     */
    private void handleMessage(String action, String name, String content, RequestExecutor executor) {
        String contact = null;
        // A reply with no name targets the contact of the latest message group; any other case
        // looks the name up. For example, action "回复" with name "" gives the latest group's
        // contact, while an empty name with any other action gives null.
        if ("回复".equals(action) && TextUtils.isEmpty(name)) {
            // 回复当前消息
            WechatMessageGroup group = groupDao.getLatestGroup();
            if (group != null) {
                contact = group.getContactName();
            }
        } else {
            contact = queryContactName(name);
        }
        ListResponse response = new ListResponse();
        // An unresolved contact produces an empty list, not an error.
        if (contact != null) {
            ListResponse.ListItem item = new ListResponse.ListItem();
            item.setTitle(contact);
            item.putExtra("name", contact);
            response.addItem(item);
        }
        executor.response(response);
    }

    /**
     * <response inputType="[contact|content]">
     * <item>
     * text: 微信联系人
     * name: 微信联系人
     * </item>
     * </response>
     */
    private void handleCheckInput(String action, String input, RequestExecutor executor) {
        // The input is treated as a contact name only while sending and before a contact has been
        // set; every other case, including replies, is marked as content with no items. For
        // example, "发送" with setContact null and a known input gives inputType contact with one
        // item, but after CMD_SET has stored a contact the same call gives inputType content.
        if ("发送".equals(action) && TextUtils.isEmpty(setContact)) {
            String contact = queryContactName(input);
            ListResponse response = new ListResponse();
            response.putExtra("inputType", "contact");
            if (contact != null) {
                ListResponse.ListItem item = new ListResponse.ListItem();
                item.setTitle(contact);
                item.putExtra("name", contact);
                response.addItem(item);
            }
            executor.response(response);
        } else {
            ListResponse response = new ListResponse();
            response.putExtra("inputType", "content");
            executor.response(response);
        }
    }

    /**
     * Tries four lookups and returns the first hit: exact contact name, normalized contact name,
     * exact message-group contact name, then the first group whose normalized name matches. The
     * stored name is returned, not the typed one, so later sends use the spelling held in the
     * database.
     */
    private String queryContactName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // query typed name
        {
            WechatContact contact = contactDao.getByName(name);
            if (contact == null) {
                // query normalized name
                contact = contactDao.getByNormalizedName(WechatUtils.normalizedName(name));
            }
            if (contact != null) {
                return contact.getName();
            }
        }

        // query group typed name
        {
            // Falls back to message groups, so a name known only from received messages can still
            // resolve.
            WechatMessageGroup group = groupDao.getByContactName(name);
            if (group != null) {
                return group.getContactName();
            }
            // query normalized name
            List<WechatMessageGroup> groups = groupDao.getByNormalizedName(WechatUtils.normalizedName(name));
            if (groups != null && !groups.isEmpty()) {
                // Several groups can share a normalized name; the first one the DAO returns wins.
                return groups.get(0).getContactName();
            }
        }

        return null;
    }

    // command handle

    private CommandObserver commandObserver = new CommandObserver() {
        @Override
        public void onCall(String action, String data) {
            switch (action) {
                case CMD_SPEAK:
                    WechatSpeakService.startSpeak(context);
                    break;
                case CMD_SET:
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // optString turns a missing field into "", which cmdSetMessage ignores, so
                        // the earlier stored value survives.
                        String contact = jsonObject.optString("contact");
                        String content = jsonObject.optString("content");
                        cmdSetMessage(contact, content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case CMD_REPLY:
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getString throws on a missing key, so a reply without contact or content
                        // is dropped in the catch below.
                        String contact = jsonObject.getString("contact");
                        String content = jsonObject.getString("content");
                        if (!TextUtils.isEmpty(contact) && !TextUtils.isEmpty(content)) {
                            // has contact and content
                            String fixedName = contact.replaceAll("\\[表情\\]", "**");
                            cmdSendMessage(fixedName, content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case CMD_SEND:
                    // Sends only when both stored values are present. They are cleared only by the
                    // next dialog start, so a second send in the same dialog repeats the message.
                    if (!TextUtils.isEmpty(setContact) && !TextUtils.isEmpty(setContent)) {
                        // has contact and content
                        String fixedName = setContact.replaceAll("\\[表情\\]", "**");
                        cmdSendMessage(fixedName, setContent);
                    }
                    break;
            }
        }
    };

    /**
     * Merges rather than replaces: an empty field keeps the earlier value, so contact and content
     * can arrive in separate CMD_SET calls.
     */
    private void cmdSetMessage(String contact, String content) {
        if (!TextUtils.isEmpty(contact)) setContact = contact;
        if (!TextUtils.isEmpty(content)) setContent = content;
    }

    private void cmdSendMessage(String contact, String content) {
        try {
            // Runs the click task "发微信" with the contact given twice and then the content; any
            // exception is printed and the send is dropped.
            client.start("发微信", new String[]{contact, contact, content});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
