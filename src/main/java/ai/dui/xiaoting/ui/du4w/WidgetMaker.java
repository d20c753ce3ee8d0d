/*
 * Turns dialogue-manager JSON strings into widget objects and posts them to a shared
 * MutableLiveData for the UI to observe. feedDmOutput parses the payload and checks, in order, an
 * error code, a command "api", a list "widget" and finally the plain "nlg" text; the first match
 * posts one widget and stops. The wechatContact and wechatContent fields carry values across calls
 * within one dialog until onDialogStart clears them. Every post also recomputes delayTime, which
 * getUiCloseDelayTime exposes as the auto-close delay for the widget just posted.
 */
package ai.dui.xiaoting.ui.du4w;

import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.HelpWidget;
import ai.dui.xiaoting.ui.du4w.export.model.ListWidget;
import ai.dui.xiaoting.ui.du4w.export.model.NaviMethodSetWidget;
import ai.dui.xiaoting.ui.du4w.export.model.TextInputWidget;
import ai.dui.xiaoting.ui.du4w.export.model.TextOutputWidget;
import ai.dui.xiaoting.ui.du4w.export.model.WechatConfirmWidget;
import ai.dui.xiaoting.ui.du4w.export.model.WechatInputWidget;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制转换dm到不同的界面显示。
 */
class WidgetMaker {
    private static final String TAG = "WidgetMaker";

    private static final String NAVI_CMD_SET = "navi.common.set";
    private static final String NAVI_CMD_LOADINFO = "navi.loadinfo";
    private static final String WECHAT_CMD_SET = "DUI.App.WeChat.SetMessage";
    private static final String CMD_WECHAT_ADD = "DUI.App.WeChat.AddContact";
    private static final String COMMON_CMD_WIDGET = "show.widget";
    private static final String CMD_APP_INSTALL = "DUI.App.Install";
    private static final String CMD_LEAK_PERMISSION = "DUI.App.LeakPermission";

    /**
     * LiveData supplied by the owner; postValue lets posts come from any thread, and if several
     * land before the main thread runs, observers may see only the last.
     */
    private final MutableLiveData<BaseWidget> dialogWidget;
    private final Resources resources;
    private final String packageName;

    /**
     * Kept across feedDmOutput calls so that contact and content sent in separate commands can be
     * combined into one confirm widget.
     */
    private String wechatContact;
    private String wechatContent;

    private static final int LOG_ONE_LINE_MAX = 200;
    private static final int CLOSE_AUTO_DELAY_TIME = 1500;
    /**
     * Auto-close delay in milliseconds for the most recently posted widget; it stays 0 until the
     * first post.
     */
    private int delayTime = 0;

    WidgetMaker(MutableLiveData<BaseWidget> dialogWidget, Resources resources, String packageName) {
        this.dialogWidget = dialogWidget;
        this.resources = resources;
        this.packageName = packageName;
    }

    /**
     * Should be called at the start of each dialog, before that dialog's payloads are fed in.
     */
    public void onDialogStart() {
        // 针对微信，每次启动时，清除上一次的命令，避免影响
        wechatContact = null;
        wechatContent = null;
    }

    /**
     * The full payload is logged before parsing. A malformed payload, or one without a "dm"
     * object, only prints a stack trace and posts nothing.
     */
    public void feedDmOutput(String command) {
        logDm(command);

        try {
            innerFeedDm(command);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void feedTextInput(String command) {
        try {
            JSONObject cmd = new JSONObject(command);
            // When "eof" is 1 the final "text" is shown; otherwise the partial "var" is shown,
            // with the flag telling the widget which it is.
            boolean eof = cmd.optInt("eof", 0) == 1;
            postWidget(new TextInputWidget(cmd.optString(eof ? "text" : "var"), eof));
        } catch (JSONException e) {
            Log.e(TAG, "Message text input error: " + e.getMessage());
        }
    }

    public void feedTextOutput(String command) {
        Log.d(TAG, "send output text");
        try {
            JSONObject cmd = new JSONObject(command);

            postWidget(new TextOutputWidget(cmd.optString("text")));
        } catch (JSONException e) {
            Log.e(TAG, "Message text output error: " + e.getMessage());
        }
    }

    public int getUiCloseDelayTime(){
        return delayTime;
    }

    /**
     * Each branch that matches posts one widget and returns. A branch whose inner condition fails
     * falls through to the list check and then to the nlg fallback, so that text is still shown.
     */
    private void innerFeedDm(String command) throws JSONException {
        JSONObject start = new JSONObject(command);
        String skillId = start.optString("skillId");

        // dm
        JSONObject dm = start.getJSONObject("dm");
        // error
        JSONObject error = start.optJSONObject("error");

        // optString yields an empty string for missing keys, so nlg and the later values are never
        // null.
        String nlg = dm.optString("nlg");
        String intentName = dm.optString("intentName");

        if (error != null) {
            // errId:010400 技能列表错误码
            String errorId = error.optString("errId");
            if ("010400".equals(errorId)) {
                String message = resources.getString(R.string.help_skill_list);
                postWidget(new HelpWidget(nlg, message, "/skill/activity/help"));
                return;
            }
        }

        // command
        JSONObject command1 = dm.optJSONObject("command");
        if (command1 != null) {
            String api = command1.optString("api");

            if (TextUtils.equals(COMMON_CMD_WIDGET, api)) {
                // 显示各种不同的界面
                String param = command1.optString("param");
                showWidget(nlg, param);
                return;
            } else if (TextUtils.equals(NAVI_CMD_LOADINFO, api)) {
                // Only this one skillId gets the poi help widget. A missing "param" or an empty
                // poi name falls through to the text fallback.
                if (TextUtils.equals("2019022600000338", skillId)) {
                    JSONObject params = command1.optJSONObject("param");

                    String poiName = null;
                    if (params != null) {
                        poiName = params.optString("poi名称");
                    }

                    if (!TextUtils.isEmpty(poiName)) {
                        String message = resources.getString(R.string.help_navi_location);
                        HelpWidget w = new HelpWidget(nlg, message, "/navi/activity/poi");
                        w.setExtra(poiName);
                        postWidget(w);
                        return;
                    }

                }
            } else if (TextUtils.equals(NAVI_CMD_SET, api)) {
                // The check passes only when "param" exists and its "widget" value is exactly
                // "show".
                if (TextUtils.equals("show", command1.optJSONObject("param") != null ? command1.optJSONObject("param").optString("widget") : null)) {
                    postWidget(new NaviMethodSetWidget(nlg, "驾车"));
                    return;
                }
            } else if (TextUtils.equals(WECHAT_CMD_SET, api)) {
                JSONObject params = command1.optJSONObject("param");
                if (params != null) {
                    // Empty values never overwrite stored ones, so a later command carrying only
                    // "content" keeps the earlier contact.
                    String temp = params.optString("contact");
                    if (!TextUtils.isEmpty(temp)) {
                        wechatContact = temp;
                    }

                    temp = params.optString("content");
                    if (!TextUtils.isEmpty(temp)) {
                        wechatContent = temp;
                    }

                    // For this skillId, the confirm widget needs both stored values, and the input
                    // widget needs the contact alone. With only content stored, or with any other
                    // skillId, the code falls through.
                    if ("2019042400000513".equals(skillId)) {
                        if (!TextUtils.isEmpty(wechatContact) && !TextUtils.isEmpty(wechatContent)) {
                            postWidget(new WechatConfirmWidget(nlg, wechatContact, wechatContent));
                            return;
                        } else if (!TextUtils.isEmpty(wechatContact)) {
                            postWidget(new WechatInputWidget(nlg));
                            return;
                        }
                    }
                }
            } else if (TextUtils.equals(CMD_LEAK_PERMISSION, api)) {
                JSONObject params = command1.optJSONObject("param");
                if (params != null) {
                    if (TextUtils.equals("accessibility", params.optString("permission"))) {
                        String message = resources.getString(R.string.help_accessibility_open);
                        postWidget(new HelpWidget(nlg, message, Settings.ACTION_ACCESSIBILITY_SETTINGS));
                        return;
                    } else if (TextUtils.equals("notification", params.optString("permission"))) {
                        // The notification case uses the same help text as the accessibility case
                        // and differs only in the settings action.
                        String message = resources.getString(R.string.help_accessibility_open);
                        String action;
                        // Below API 22 the same action name is passed as a literal string instead
                        // of the platform constant.
                        if (Build.VERSION.SDK_INT >= 22) {
                            action = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;
                        } else {
                            action = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
                        }
                        postWidget(new HelpWidget(nlg, message, action));
                        return;
                    }
                }
            } else if (TextUtils.equals(CMD_APP_INSTALL, api)) {
                JSONObject params = command1.optJSONObject("param");
                if (params != null) {
                    String appName = params.optString("appName");

                    if (TextUtils.equals("微信", appName)) {
                        String message = resources.getString(R.string.help_go_install);

                        // The intent opens a store page for the given package, built by
                        // makeInstallIntent.
                        Intent intent = makeInstallIntent("com.tencent.mm");
                        postWidget(new HelpWidget(nlg, message, intent));
                        return;
                    }
                }
            } else if (TextUtils.equals(CMD_WECHAT_ADD, api)) {
                JSONObject params = command1.optJSONObject("param");
                if (params != null) {
                    String message = resources.getString(R.string.help_go_contact);
                    postWidget(new HelpWidget(nlg, message, "/wechat/activity/settings"));
                    return;
                }
            }
        }

        // 列表
        JSONObject widget = dm.optJSONObject("widget");
        if (widget != null) {
            String type = widget.optString("type");

            // Lists whose dataSource is "selected" are skipped and shown as text instead.
            if (TextUtils.equals("list", type) && !widget.optString("dataSource").equals("selected")) {
                // For this skillId a list is shown only when "count" is at least 2. Any other
                // skillId shows it whatever the count.
                if (!"2019042400000513".equals(skillId) || widget.optInt("count") >= 2) {
                    postWidget(createDefaultListWidget(nlg, skillId, widget));
                    return;
                }
            }
        }

        // 显示output
        if (!TextUtils.isEmpty(nlg)) {
            Log.d(TAG, "send output nlg");

            postWidget(new TextOutputWidget(nlg));
        }
    }

    /**
     * Returns a TextOutputWidget when no item parses, so callers may get a non-list widget.
     */
    private BaseWidget createDefaultListWidget(String nlg, String skillId, JSONObject widget) {
        ArrayList<ListWidget.ItemWidget> items = new ArrayList<>();

        JSONArray content = widget.optJSONArray("content");
        if (content != null) {
            for (int i = 0; i < content.length(); i++) {
                JSONObject item = content.optJSONObject(i);
                // Array entries that are not JSON objects are skipped and do not count toward
                // listSize.
                if (item != null) {
                    items.add(createItemWidget(skillId, widget.optString("intentName"), item));
                }
            }
        }

        int listSize = items.size();
        int currentPage = widget.optInt("currentPage");
        int itemsPerPage = widget.optInt("itemsPerPage");
        // The page size is capped at the item count, and a result of 0 becomes 5 so the division
        // below cannot be by zero. For example, 7 items with itemsPerPage 5 keeps 5 and gives
        // totalPage 1 + 1 = 2. With 3 items and itemsPerPage 10, the size becomes 3 and totalPage
        // is 1.
        itemsPerPage = listSize < itemsPerPage ? listSize : itemsPerPage;
        itemsPerPage = itemsPerPage == 0 ? 5 : itemsPerPage;
        // This is ceiling division: a partial last page adds one page.
        int totalPage = listSize / itemsPerPage + (listSize % itemsPerPage > 0 ? 1 : 0);

        JSONObject extra = widget.optJSONObject("extra");
        // Icon and source name are resolved before the empty check, even when the result is only
        // text.
        String icon = createSourceIcon(skillId, extra);
        String sourceName = createSourceName(skillId, extra);

        if (items.isEmpty()) {
            return new TextOutputWidget(nlg);
        } else {
            return new ListWidget(nlg, totalPage, currentPage, listSize, itemsPerPage, items, icon, sourceName);
        }
    }

    private ListWidget.ItemWidget createItemWidget(String skillId, String intentName, JSONObject item) {
        ListWidget.ItemWidget w = new ListWidget.ItemWidget();

        // For this skillId, an empty title falls back to extra.display, or to "" if extra is
        // missing, and a label is also set. Other skills get only title and subtitle.
        if ("2019031500001035".equals(skillId)) {
            JSONObject extra = item.optJSONObject("extra");
            String title = item.optString("title");
            w.setTitle(TextUtils.isEmpty(title) ? (extra != null ? extra.optString("display", "") : "") : title);
            w.setSubTitle(item.optString("subTitle", ""));

            w.setLabel(item.optString("label"));
        } else {
            w.setTitle(item.optString("title", ""));
            w.setSubTitle(item.optString("subTitle", ""));
        }
        return w;
    }

    /**
     * Two skillIds map to bundled drawables. Others use extra.flag_img, and the method returns
     * null when extra is absent.
     */
    private String createSourceIcon(String skillId, JSONObject extra) {
        if ("2019042400000513".equals(skillId)) {
            return getPackageDrawableUri("ico_skill_wechat");
        } else if ("2019031500001035".equals(skillId)) {
            return getPackageDrawableUri("ico_skill_phone");
        } else if (extra != null) {
            return extra.optString("flag_img");
        }
        return null;
    }

    private String getPackageDrawableUri(String drawableName) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/drawable/" + drawableName;
    }

    /**
     * Mirrors createSourceIcon, with the text taken from string resources or from extra.flag_text.
     */
    private String createSourceName(String skillId, JSONObject extra) {
        if ("2019042400000513".equals(skillId)) {
            return resources.getString(R.string.source_weichat);
        } else if ("2019031500001035".equals(skillId)) {
            return resources.getString(R.string.source_phone);
        } else if (extra != null) {
            return extra.optString("flag_text");
        }
        return null;
    }

    /**
     * An unknown "name" posts nothing. Because the caller returns right after, the nlg text is not
     * shown either.
     */
    private void showWidget(String nlg, String command) throws JSONException {
        JSONObject json = new JSONObject(command);
        String widget = json.optString("name");

        if ("accessibility_no".equals(widget)) {
            postWidget(new HelpWidget(nlg, resources.getString(R.string.help_accessibility_open), Settings.ACTION_ACCESSIBILITY_SETTINGS));
        } else if ("navi_method".equals(widget)) {
            postWidget(new NaviMethodSetWidget(nlg, "驾车"));
        } else if ("wechat_confirm".equals(widget)) {
            // The title comes from a string resource, not from nlg, and friend and content are
            // read from the same param object.
            postWidget(new WechatConfirmWidget(resources.getString(R.string.wechat_send_confirm_title), json.optString("friend"), json.optString("content")));
        }
    }

    /**
     * A keep time of 0, or from 1 to 1499, is raised to 1500; negative values or values of 1500 or
     * more are kept. For example, 800 becomes 1500, 3000 stays 3000, and -1 stays -1.
     */
    private void postWidget(BaseWidget w) {
        //根据小停dm，判断界面自动消失时间
        int closeTime = w.getKeepScreenTime();
        if (closeTime == 0 || (closeTime > 0 && closeTime < CLOSE_AUTO_DELAY_TIME)) {
            delayTime = CLOSE_AUTO_DELAY_TIME;
        } else {
            delayTime = closeTime;
        }
        Log.d(TAG, "post widget: " + w.getClass().getSimpleName() + ", close time: " + delayTime);
        dialogWidget.postValue(w);
    }

    private void logDm(String command) {
        Log.d(TAG, "start print dm");
        Log.d(TAG, command);
        Log.d(TAG, "end print dm");
    }

    private static Intent makeInstallIntent(String pkgName) {
        final Intent intent;

        Uri uri;

        if (isSamsung()) {
            uri = Uri.parse("https://apps.samsung.com/appquery/appDetail.as?appId=" + pkgName);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.sec.android.app.samsungapps");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            uri = Uri.parse("market://details?id=" + pkgName);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static boolean isSamsung() {
        final String manufacturer = getManufacturer();
        // The match is a case-insensitive substring test on the trimmed manufacturer string.
        return manufacturer.toLowerCase().contains("samsung");
    }

    private static String getManufacturer() {
        // A null manufacturer becomes an empty string, so the lowercase call above cannot throw.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
    }
}
