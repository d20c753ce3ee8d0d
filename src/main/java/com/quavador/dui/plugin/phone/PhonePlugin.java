/*
 * Sets up one phone plugin that registers two device commands and two cloud APIs on an AIObject,
 * then answers them by reading contacts and call logs and by dialing. The constructor builds the
 * helper stores, opens the number-location database (copying it from the app assets when needed)
 * and installs the default location provider. Device commands arrive in CommandHandler, which
 * dials or opens the contacts screen. API queries arrive in NativeApiHandler, which picks
 * buildCallLogWidget or buildContactWidget and feeds the resulting ListWidget back through the
 * AIObject. Permission failures reach an optional OnPhoneEventListener as negative codes: -1 for
 * phone, -2 for call log and -3 for contacts.
 */
package com.quavador.dui.plugin.phone;

import dui.plugin.phone.internal.core.model.ContactEntry;
import dui.plugin.phone.internal.core.model.ContactRequest;
import dui.plugin.phone.internal.core.model.PhoneNumber;
import dui.plugin.phone.internal.core.model.CallRecord;
import dui.plugin.phone.internal.core.CallDialer;
import dui.plugin.phone.internal.core.CallLogStore;
import dui.plugin.phone.internal.core.ContactStore;
import dui.plugin.phone.internal.core.ContactUploader;
import dui.plugin.phone.internal.core.DatabaseManager;
import dui.plugin.phone.internal.core.DefaultLocationProvider;
import dui.plugin.phone.internal.core.PermissionChecker;
import dui.plugin.phone.internal.core.PinyinConverter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.quavador.dui.dsk.AIObject;
import com.quavador.dui.dsk.duiwidget.CommandObserver;
import ai.dui.sma.dds.widget.ContentWidget;
import com.quavador.dui.dsk.duiwidget.DuiWidget;
import ai.dui.sma.dds.widget.ListWidget;
import com.quavador.dui.dsk.duiwidget.NativeApiObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话插件主入口类
 *
 * @see #init 上下文环境
 * @see #get 获取已经注册的插件对象
 * @see #defaultLocationProvider 默认的地区查询
 */
public class PhonePlugin {
    private static final String TAG = "PhonePlugin";
    /**
     * Holds the plugin created by init; it stays null until init runs, so get returns null before
     * that.
     */
    public static PhonePlugin instance;

    public Context context;
    public AIObject aiObject;

    public PinyinConverter pinyinConverter;
    public CallLogStore callLogStore;
    public ContactStore contactStore;
    public ContactUploader contactUploader;
    public CallDialer callDialer;

    /**
     * The opened location.sqlite, or null when the directory could not be made, the asset copy
     * failed, or the manager had no context.
     */
    public SQLiteDatabase database;
    // user can override
    public LocationProvider locationProvider;
    /**
     * Built with this plugin before the constructor body runs, and installed as the active
     * provider at the end of the constructor.
     */
    public LocationProvider defaultLocationProvider = new DefaultLocationProvider(this);
    /**
     * Optional; reportPermissionError does nothing while it is null.
     */
    public OnPhoneEventListener eventListener;

    /**
     * 在上下文初始化获取
     */
    public static void init(Context context) {
        // Double-checked lock: only the first call builds the plugin, and later calls keep the
        // existing instance and ignore their context.
        if (instance == null) {
            synchronized (PhonePlugin.class) {
                if (instance == null) {
                    instance = new PhonePlugin(context);
                }
            }
        }
    }

    public static PhonePlugin get() {
        return instance;
    }

    /**
     * 注册命令和API的处理，并打开号码归属地数据库
     */
    public PhonePlugin(Context context) {
        this.context = context;
        // The AIObject registered under this skill name carries both observers and later receives
        // every API result through feedNativeApiResult.
        aiObject = new AIObject("skill.PhonePlugin");
        // Command and API names registered below are the only ones routed to CommandHandler and
        // NativeApiHandler, which switch on the same strings.
        ArrayList<String> commands = new ArrayList<>();
        commands.add("sys.action.call");
        commands.add("sys.action.skip_contacts");
        // 处理设备端事件
        aiObject.setCommandObserver(commands, new CommandHandler());

        ArrayList<String> apis = new ArrayList<>();
        apis.add("phone.acquire.contacts");
        apis.add("phone.acquire.missedphone");
        // 处理api需求
        aiObject.setNativeApiObserver(apis, new NativeApiHandler());

        pinyinConverter = new PinyinConverter();
        callLogStore = new CallLogStore(context);
        // locationProvider is still null at this point; setLocationProvider at the end of the
        // constructor hands the default provider to the store.
        contactStore = new ContactStore(context, pinyinConverter, locationProvider);
        contactUploader = new ContactUploader(context, aiObject, contactStore);
        callDialer = new CallDialer(context);

        // init databases
        if (DatabaseManager.instance == null) {
            // The DatabaseManager is created once and shared, and its databases map caches open
            // handles by file name.
            DatabaseManager.instance = new DatabaseManager(context);
        }
        DatabaseManager manager = DatabaseManager.instance;

        SQLiteDatabase db = null;
        // A handle already cached for location.sqlite is reused, so the copy and open steps below
        // are skipped.
        if (manager.databases.get("location.sqlite") != null) {
            db = manager.databases.get("location.sqlite");
        } else if (manager.context != null) {
            Log.i(DatabaseManager.TAG, String.format("Create database %s", "location.sqlite"));
            String dir = manager.getDatabaseDir();
            String path = manager.getDatabaseDir() + "/location.sqlite";
            File file = new File(path);
            // Copy state lives in preferences named after the DatabaseManager class: a boolean
            // under the file name and the copied version under "version-" plus the file name.
            SharedPreferences preferences = manager.context.getSharedPreferences(DatabaseManager.class.toString(), 0);
            boolean copied = preferences.getBoolean("location.sqlite", false);
            int copiedVersion = preferences.getInt("version-" + "location.sqlite", 0);
            // ready turns false on any failure, which skips the open step and leaves database
            // null. A copy runs when the manager's version is newer than the stored one, when the
            // flag is unset, or when the file is gone. For example, manager version 2 with stored
            // version 1 recopies even though the file exists; the defaults of 0 and false force
            // the first copy.
            boolean ready = true;
            // 首次使用或版本更新时从assets复制归属地数据库
            if (manager.version > copiedVersion || !copied || !file.exists()) {
                File dirFile = new File(dir);
                // mkdirs is only tried when the directory is missing; an existing directory goes
                // straight to the copy.
                if (!dirFile.exists() && !dirFile.mkdirs()) {
                    Log.i(DatabaseManager.TAG, "Create \"" + dir + "\" fail!");
                    ready = false;
                } else {
                    Log.d(DatabaseManager.TAG, "Copy location.sqlite to " + path);
                    boolean success;
                    InputStream input = null;
                    FileOutputStream output = null;
                    try {
                        input = manager.context.getAssets().open("location.sqlite");
                        output = new FileOutputStream(path);
                        // Streams the asset in 1 KB chunks; read returns -1 at end of stream,
                        // which ends the loop.
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = input.read(buffer)) > 0) {
                            output.write(buffer, 0, read);
                        }
                        input.close();
                        output.close();
                        success = true;
                    } catch (Exception e) {
                        // On any failure both streams are closed if they were opened, and success
                        // becomes false. The stored flag and version then stay unchanged, so the
                        // copy is tried again on the next construction.
                        e.printStackTrace();
                        try {
                            if (input != null) {
                                input.close();
                            }
                            if (output != null) {
                                output.close();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        success = false;
                    }
                    // Only a complete copy records the flag and current version; apply writes them
                    // asynchronously.
                    if (success) {
                        preferences.edit().putBoolean("location.sqlite", true)
                                .putInt("version-" + "location.sqlite", manager.version)
                                .apply();
                    } else {
                        Log.i(DatabaseManager.TAG, String.format("Copy %s to %s fail!", "location.sqlite", path));
                        ready = false;
                    }
                }
            }
            if (ready) {
                // The opened handle is cached in the manager so later constructions skip both the
                // copy and the open.
                db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                if (db != null) {
                    manager.databases.put("location.sqlite", db);
                }
            }
        }
        database = db;

        // 设置默认的地区获取插件
        setLocationProvider(defaultLocationProvider);
        Log.d(TAG, "PhonePlugin: init Success");
    }

    /**
     * 设置一个电话流程的事件侦听器
     *
     * @param listener 侦听器
     */
    public void setOnPhoneEventListener(OnPhoneEventListener listener) {
        // Replaces any previous listener; passing null stops event delivery.
        this.eventListener = listener;
    }

    /**
     * Forwards a permission code to the listener together with a message built from it; for
     * example, -2 gives "no permission: -2".
     */
    public final void reportPermissionError(int requestCode) {
        if (eventListener != null) {
            eventListener.onEvent(requestCode, "no permission: " + requestCode);
        }
    }

    /**
     * 设置新的地区获取插件
     *
     * @param provider 地区获取插件
     */
    public void setLocationProvider(LocationProvider provider) {
        // Updates both the plugin field and the store's field so that widget building and
        // contactStore lookups use the same provider.
        this.locationProvider = provider;
        this.contactStore.locationProvider = provider;
    }

    /**
     * 处理设备端命令的接收
     */
    class CommandHandler implements CommandObserver {

        /**
         * Handles the two registered commands. param is parsed as JSON only for the call command;
         * any other command name falls through the switch and does nothing.
         */
        @Override
        public void onCall(String command, String param) {
            Log.d(TAG, "received command: " + command + ", param: " + param);
            switch (command) {
                case "sys.action.call":
                    try {
                        // optString yields an empty string for absent keys, so the equals check
                        // below never meets null.
                        JSONObject json = new JSONObject(param);
                        String name = json.optString("name");
                        String source = json.optString("source");
                        String phone = json.optString("phone");
                        // For source "yellow", the phone value is replaced by the first number of
                        // the first entry found for the name. When no entry or no number is found,
                        // the phone from the JSON is kept.
                        if (source.equals("yellow")) {
                            List<ContactEntry> entries = contactStore.findEntries(name);
                            if (entries.size() > 0) {
                                String contactId = entries.get(0).id;
                                List<PhoneNumber> numbers = contactStore.findNumbers(contactId);
                                if (numbers.size() > 0) {
                                    phone = numbers.get(0).number;
                                }
                            }
                        }

                        // Dials only when phone permission is held; otherwise it reports -1 and
                        // nothing is dialed.
                        if (PermissionChecker.hasPhonePermission(context))
                            callDialer.dial(phone, 0);
                        else
                            reportPermissionError(-1);

                    } catch (JSONException e) {
                        // Malformed JSON is only logged and nothing is dialed.
                        Log.e(TAG, "call failure: " + e.getMessage());
                    }
                    break;
                case "sys.action.skip_contacts":
                    // 跳转到通讯录
                    Intent intent = new Intent();
                    // Opens the system contacts list. FLAG_ACTIVITY_NEW_TASK is needed because the
                    // activity is started from a plain Context that need not be an Activity.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 处理云端的API请求，包括搜索联系人，拨打电话，重拨等
     */
    class NativeApiHandler implements NativeApiObserver {

        /**
         * Routes by API name and by the action parsed from param; actions are compared with fixed
         * Chinese words.
         */
        @Override
        public void onQuery(String api, String param) {

            Log.d(TAG, "received api: " + api + ", param: " + param);

            DuiWidget widget = null;
            if ("phone.acquire.contacts".equals(api)) {
                ContactRequest request = ContactRequest.parse(param);
                // Redial returns today's most recent outgoing call.
                if ("重拨".equals(request.action)) {
                    widget = buildCallLogWidget(1, CallLog.Calls.OUTGOING_TYPE);
                } else if ("回拨".equals(request.action)) {
                    // Call back with neither a name nor a number returns today's latest incoming
                    // or missed call. On Android N and later, where REJECTED_TYPE exists, rejected
                    // calls also count. With a name or a number, it runs the contact search.
                    if (TextUtils.isEmpty(request.name) && TextUtils.isEmpty(request.number)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            widget = buildCallLogWidget(1, CallLog.Calls.INCOMING_TYPE, CallLog.Calls.MISSED_TYPE, CallLog.Calls.REJECTED_TYPE);
                        else
                            widget = buildCallLogWidget(1, CallLog.Calls.INCOMING_TYPE, CallLog.Calls.MISSED_TYPE);
                    } else
                        widget = buildContactWidget(request);
                } else if (TextUtils.isEmpty(request.action) || "呼叫".equals(request.action) || "打电话".equals(request.action) || "拨打".equals(request.action)) {
                    // For a plain call action, a given number needs no lookup, so an empty list
                    // widget is returned; only a name triggers the contact search.
                    if (TextUtils.isEmpty(request.number))
                        widget = buildContactWidget(request);
                    else
                        widget = new ListWidget();
                } else {
                    // Any other action on the contacts API gives an empty list with errorcode
                    // no_support.
                    widget = new ListWidget();
                    addErrorCode(widget, "no_support");
                }
            } else if ("phone.acquire.missedphone".equals(api)) {
                // Call or dial on the missedphone API gives today's latest missed call, and a
                // query gives up to three. Other actions leave widget null.
                ContactRequest prevCall = ContactRequest.parse(param);
                if ("呼叫".equals(prevCall.action) || "拨打".equals(prevCall.action))
                    widget = buildCallLogWidget(1, CallLog.Calls.MISSED_TYPE);
                else if ("查询".equals(prevCall.action))
                    widget = buildCallLogWidget(3, CallLog.Calls.MISSED_TYPE);
            }
            // A null widget means no result is fed back for this query.
            if (widget != null)
                aiObject.feedNativeApiResult(api, widget);

        }
    }

    /**
     * Builds a list of today's call records whose type is one of types, keeping at most count
     * items, plus a spoken summary in the tts extra.
     */
    public final DuiWidget buildCallLogWidget(int count, int... types) {

        ListWidget listWidget = new ListWidget();

        // Without call log permission, the list carries errorcode 100202 and -2 is reported; an
        // empty log or no match carries 100201 instead.
        if (PermissionChecker.hasCallLogPermission(context)) {
            List<CallRecord> records = callLogStore.getRecords();
            if (!records.isEmpty()) {
                List<Pair<ContentWidget, String>> list = new ArrayList<>();

                for (CallRecord record : records) {
                    long date = record.date;
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(date);
                    Calendar now = Calendar.getInstance();
                    now.setTime(new Date());
                    // Today means the same calendar year and day of year in the default time zone;
                    // comparing the day of year alone would also match that date in other years.
                    boolean same = now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                            && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
                    if (same) {
                        // Once count items are collected, later records are still scanned but not
                        // added, until the first record not from today ends the loop. Only the
                        // leading run of today's records is ever considered.
                        if (list.size() < count) {

                            int type = record.type;
                            boolean matched = false;
                            // A null or empty types array matches nothing, which leaves the list
                            // empty and yields the error code.
                            if (types != null && types.length != 0) {
                                for (int match : types) {
                                    if (type == match) {
                                        matched = true;
                                        break;
                                    }
                                }
                            }
                            if (matched) {
                                // The label and the extra join the provider's location for the
                                // number with pinyinConverter.getInitials of the number.
                                String location = locationProvider.getLocation(record.number);
                                String pinyin = pinyinConverter.getInitials(record.number);
                                ContentWidget item = new ContentWidget();
                                item.setTitle(record.name);
                                item.setSubTitle(record.number);

                                item.addExtra("extra", joinLocationParts(location, pinyin));
                                item.setLabel(joinLocationParts(location, pinyin));
                                item.addExtra("location", trimOrEmpty(location));
                                item.addExtra("log_type", String.valueOf(record.type));

                                item.addExtra("phone", record.number);

                                // The display name and the spoken name fall back to the number
                                // when the log entry has no name.
                                String name = TextUtils.isEmpty(record.name) ? record.number : record.name;
                                item.addExtra("display", name);

                                list.add(new Pair<>(item, name));
                            }
                        }
                    } else {
                        // 查询到非当日通话记录,之后的记录作为无意义舍弃
                        break;
                    }
                }

                if (list.isEmpty()) {
                    addErrorCode(listWidget, "100201");
                } else {

                    StringBuilder ttsBuilder = new StringBuilder();
                    ttsBuilder.append("为您找到今天共有").append(list.size());
                    // The wording follows only the first requested type. For example, types
                    // (INCOMING, MISSED) is always spoken as incoming calls, even when the match
                    // was a missed call.
                    if (types.length > 0 && types[0] == CallLog.Calls.MISSED_TYPE) {
                        ttsBuilder.append("条未接来电，");
                    } else if (types.length > 0 && types[0] == CallLog.Calls.INCOMING_TYPE) {
                        ttsBuilder.append("条来电，");
                    } else if (types.length > 0 && types[0] == CallLog.Calls.OUTGOING_TYPE) {
                        ttsBuilder.append("条去电，");
                    } else {
                        ttsBuilder.append("条通话记录，");
                    }
                    // For example, two items named A and B end with "第1条是A，第2条是B。": a comma
                    // between items and a full stop after the last one.
                    int index = 0;
                    int size = list.size();
                    for (Pair<ContentWidget, String> pair : list) {
                        ContentWidget item = pair.first;
                        listWidget.addWidget(item);

                        ttsBuilder.append("第").append(index + 1).append("条是").append(pair.second);

                        if (index == size - 1) {
                            ttsBuilder.append("。");
                        } else {
                            ttsBuilder.append("，");
                        }
                        ++index;
                    }
                    listWidget.addExtra("tts", ttsBuilder.toString());
                }

            } else {
                addErrorCode(listWidget, "100201");
            }
        } else {
            addErrorCode(listWidget, "100202");
            reportPermissionError(-2);
        }
        return listWidget;
    }

    /**
     * Builds the contact-search list for a request. Both contacts and phone permission are
     * required. It first makes sure contacts have been uploaded, and while an upload runs it
     * returns only the uploading flag and no entries.
     */
    public final DuiWidget buildContactWidget(ContactRequest request) {

        ListWidget listWidget = new ListWidget();
        if (PermissionChecker.hasContactsPermission(context) && PermissionChecker.hasPhonePermission(context)) {

            boolean uploading = false;

            // A false or missing upload preference starts an upload and treats this request as
            // uploading. After that, the uploader's own uploading flag decides whether the search
            // runs.
            if (!contactUploader.preferences.getBoolean("pref.skill.upload.contacts", false)) {
                contactUploader.prepareUpload();
                contactUploader.startUpload();
                uploading = true;
            } else {
                uploading = contactUploader.uploading;
            }
            listWidget.addExtra("uploading", String.valueOf(uploading));

            if (!uploading) {
                boolean isBatch = false;
                // With no name, every call log record (not only today's) becomes an item, and
                // no_contacts is set when the log is empty. Without call log permission, -2 is
                // reported and the list stays empty, with no error code.
                if (TextUtils.isEmpty(request.name)) {
                    isBatch = PermissionChecker.hasCallLogPermission(context);
                    if (isBatch) {
                        List<CallRecord> records = callLogStore.getRecords();
                        if (records.isEmpty()) {
                            listWidget.addExtra("error", "no_contacts");
                        } else {
                            for (CallRecord record : records) {
                                ContentWidget item = new ContentWidget();
                                item.setTitle(record.name);
                                item.setSubTitle(record.number);

                                String location = locationProvider.getLocation(record.number);
                                String pinyin = pinyinConverter.getInitials(record.number);

                                item.addExtra("extra", joinLocationParts(location, pinyin));
                                item.setLabel(joinLocationParts(location, pinyin));
                                item.addExtra("location", trimOrEmpty(location));
                                item.addExtra("log_type", String.valueOf(record.type));

                                item.addExtra("phone", record.number);

                                if (TextUtils.isEmpty(record.name))
                                    item.addExtra("display", record.number);
                                else
                                    item.addExtra("display", record.name);

                                listWidget.addWidget(item);
                            }
                        }
                    } else {
                        reportPermissionError(-2);
                    }
                } else {
                    // noConfirm becomes true only when exact-name matches exist, and the number
                    // matching below can turn it off again.
                    boolean noConfirm = false;
                    if (PermissionChecker.hasContactsPermission(context)) {
                        String name = request.name;

                        // Builds the initials string. Characters in U+4E00..U+9FA5 are replaced by
                        // the first letter of their first lowercase, toneless pinyin reading from
                        // pinyin4j, and other characters are kept. For example, "张3" gives "z3". A
                        // character whose conversion throws is dropped.
                        char[] chars = name.toCharArray();
                        String con = "";
                        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
                        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                        for (int i = 0; i < chars.length; i++) {
                            if (!Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                                con = con + chars[i];
                            } else {
                                try {
                                    String[] strings = PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat);
                                    char c = strings[0].charAt(0);
                                    con = con + c;

                                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                                }
                            }
                        }
                        // The toPinyin form of the request name feeds both the third search step
                        // and the similarity check.
                        String fullPinyin = PermissionChecker.toPinyin(name);
                        String fullFirstLetter = con;
                        // Search ladder: keep only entries whose name equals the request exactly.
                        // If there are none, search the name again. If that is empty, try the
                        // toPinyin form, then the initials, whose hits are filtered by similarity.
                        List<ContactEntry> contacts = contactStore.findEntries(name);
                        if (!contacts.isEmpty()) {
                            List<ContactEntry> full = new ArrayList<>();
                            for (ContactEntry entry : contacts) {
                                if (entry.name.equals(name)) full.add(entry);
                            }
                            contacts = full;
                        }
                        //如果没有找到同名联系人就重新按姓名搜索
                        if (contacts.isEmpty())
                            contacts = contactStore.findEntries(name);
                        else
                            noConfirm = true;

                        //如果也没有找到按拼音搜索，优先按照全拼搜素
                        if (contacts.isEmpty()) {
                            Log.d("SearchAction", "search full pinyin: " + fullPinyin);
                            contacts = contactStore.findEntries(fullPinyin);
                        }
                        //再搜不到就按照全拼首字母搜素
                        if (contacts.isEmpty()) {
                            Log.d("SearchAction", "search full first letter: " + fullFirstLetter);
                            // An empty initials string skips this last search and leaves no
                            // contacts.
                            if (fullFirstLetter == null || fullFirstLetter.length() == 0)
                                contacts = Collections.emptyList();
                            else {
                                contacts = contactStore.findEntries(fullFirstLetter);
                                if (!contacts.isEmpty()) {
                                    List<ContactEntry> temp = new ArrayList<>();
                                    for (ContactEntry entry : contacts) {
                                        String name1 = PermissionChecker.toPinyin(entry.name);
                                        // Similarity is 1 - editDistance / longer length, between
                                        // the toPinyin forms of the request name and of the entry
                                        // name, and entries above 0.5 are kept. For example,
                                        // "zhangsan" vs "zhangshan" has distance 1, giving 1 - 1/9
                                        // ≈ 0.89, so the entry is kept. When both lengths are
                                        // zero, 0/0 gives NaN and the entry is dropped.
                                        double distance = 0;
                                        int m = fullPinyin.length(), n = name1.length();
                                        if (m == 0) distance = n;
                                        else if (n == 0) distance = m;
                                        else {

                                            // Levenshtein table: dp[i][j] is the edit count
                                            // between the first i characters of fullPinyin and the
                                            // first j of name1. Row and column 0 count pure
                                            // deletions or insertions.
                                            int[][] dp = new int[m + 1][n + 1];

                                            for (int i = 0; i <= m; i++) {
                                                dp[i][0] = i;
                                            }

                                            for (int j = 0; j <= n; j++) {
                                                dp[0][j] = j;
                                            }

                                            for (int i = 1; i <= m; i++) {
                                                char x = fullPinyin.charAt(i - 1);
                                                for (int j = 1; j <= n; j++) {
                                                    char y = name1.charAt(j - 1);
                                                    int add = x == y ? 0 : 1;
                                                    // Each cell takes the cheapest of a deletion, an
                                                    // insertion, or a substitution, which costs nothing
                                                    // when the two characters are equal.
                                                    dp[i][j] = Math.min(Math.min(dp[i - 1][j] + 1, dp[i][j - 1] + 1), dp[i - 1][j - 1] + add);
                                                }
                                            }
                                            distance = dp[m][n] + 0.0f;
                                        }
                                        distance = 1 - distance / Math.max(fullPinyin.length(), name1.length());
                                        if (distance > 0.5f) temp.add(entry);
                                    }
                                    contacts = temp;
                                }
                            }
                        }

                        // Each contact is paired with one number. The strict pass needs a number
                        // that fits every given province, carrier and city. Only if no contact
                        // passes does the loose pass run, which falls back to each contact's first
                        // number.
                        List<Pair<ContactEntry, PhoneNumber>> pairs = new ArrayList<>();

                        for (ContactEntry entry : contacts) {
                            Pair<PhoneNumber, Boolean> matchPair = matchContact(entry.id, request.getProvince(), request.getCarrier(), request.getCity(), true);
                            if (matchPair != null) {
                                pairs.add(new Pair<>(entry, matchPair.first));
                                if (noConfirm) {
                                    // noConfirm stays true only while every paired number was a
                                    // filter hit; one fallback number clears it.
                                    noConfirm = matchPair.second;
                                }
                            }
                        }

                        if (pairs.isEmpty()) {
                            for (ContactEntry entry : contacts) {
                                Pair<PhoneNumber, Boolean> matchPair = matchContact(entry.id, request.getProvince(), request.getCarrier(), request.getCity(), false);
                                if (matchPair != null) {
                                    pairs.add(new Pair<>(entry, matchPair.first));
                                    if (noConfirm) {
                                        noConfirm = matchPair.second;
                                    }
                                }
                            }
                        }

                        if (pairs.isEmpty()) {
                            // Finding no pair leaves the list empty, with no error code.
                            Log.d(TAG, "not found contacts");
                        } else {
                            for (Pair<ContactEntry, PhoneNumber> pair : pairs) {
                                PhoneNumber mainNumber = pair.second;
                                String number = mainNumber.number;

                                ContentWidget item = new ContentWidget();
                                item.setTitle(pair.first.name);
                                item.setSubTitle(pair.second.number);
                                item.addExtra("name", pair.first.name);
                                item.addExtra("phone", pair.second.number);

                                // The label and the extra join the number's city and operator.
                                // City, operator and type are also stored trimmed, as empty
                                // strings when null.
                                String city = pair.second.city;
                                String operator = pair.second.getOperator();
                                item.addExtra("extra", joinLocationParts(city, operator));
                                item.setLabel(joinLocationParts(city, operator));
                                item.addExtra("city", trimOrEmpty(city));
                                String displayName = TextUtils.isEmpty(pair.first.name) ? pair.second.number : pair.first.name;
                                item.addExtra("display", displayName);
                                item.addExtra("operator", trimOrEmpty(operator));
                                item.addExtra("type", trimOrEmpty(pair.second.getType()));
                                listWidget.addWidget(item);
                            }
                            // The spoken prompt depends on the count. More than three only states
                            // the count. Three or two name each contact with its city through
                            // formatContactLabel. One gives no prompt, and only no_confirm when it
                            // is still set.
                            int size = pairs.size();
                            if (size > 3) {
                                listWidget.addExtra("tts", "找到" + size + "联系人,请选择");
                            } else if (size > 2) {
                                String tts = "找到" + size + "个联系人," + "第一个" + formatContactLabel(pairs.get(0)) + ", " + "第二个" + formatContactLabel(pairs.get(1)) + "第三个" + formatContactLabel(pairs.get(2)) + ",请选择";
                                listWidget.addExtra("tts", tts);
                            } else if (size > 1) {
                                String tts = "找到" + size + "个联系人," + "第一个" + formatContactLabel(pairs.get(0)) + ", " + "第二个" + formatContactLabel(pairs.get(1)) + ",请选择";
                                listWidget.addExtra("tts", tts);
                            } else {
                                if (noConfirm) {
                                    listWidget.addExtra("no_confirm", "true");
                                }
                            }
                        }

                    } else {
                        addErrorCode(listWidget, "no_permission");
                        reportPermissionError(-3);
                    }
                }
            }
        } else {
            // Both permissions are checked again so that each missing one is reported separately;
            // when both are missing, -1 is reported and then -3.
            addErrorCode(listWidget, "no_permission");
            if (!PermissionChecker.hasPhonePermission(context))
                reportPermissionError(-1);
            if (!PermissionChecker.hasContactsPermission(context))
                reportPermissionError(-3);
        }

        return listWidget;
    }

    /**
     * Joins the contact name directly with the trimmed city, with no separator; for example, name
     * A and city " X " give "AX".
     */
    public final String formatContactLabel(Pair<ContactEntry, PhoneNumber> pair) {
        String name = pair.first.name + trimOrEmpty(pair.second.city);
        return name;
    }

    /**
     * Picks one number of a contact for the given filters and reports whether it truly matched.
     * The Boolean result drives noConfirm in buildContactWidget.
     */
    public final Pair<PhoneNumber, Boolean> matchContact(String contactId, String province, String carrier, String city, boolean strict) {
        List<PhoneNumber> numbers = contactStore.findNumbers(contactId);
        if (numbers.isEmpty()) return null;
        else {
            // 按省份、运营商和城市过滤号码，非严格模式下无匹配时取第一个号码
            List<PhoneNumber> filtered = new ArrayList<>(numbers);
            // A number is removed when any non-empty filter disagrees with it, and empty or null
            // filters are ignored. remove deletes one element equal to the number per call.
            for (PhoneNumber number : numbers) {
                if (!TextUtils.isEmpty(province)) {
                    if (!province.equals(number.province)) filtered.remove(number);
                }
                if (!TextUtils.isEmpty(carrier)) {
                    if (!carrier.equals(number.carrier)) filtered.remove(number);
                }
                if (!TextUtils.isEmpty(city)) {
                    if (!city.equals(number.city)) filtered.remove(number);
                }
            }

            // Returns the first surviving number with true. If none survive, strict mode returns
            // null and loose mode returns the first number with false. A contact with no numbers
            // gives null before this point.
            if (filtered.isEmpty()) {
                return !strict ? new Pair<>(numbers.get(0), false) : null;
            } else
                return new Pair<>(filtered.get(0), true);
        }
    }

    /**
     * Stores the code under the errorcode extra and returns what addExtra returns.
     */
    public final DuiWidget addErrorCode(DuiWidget widget, String errorCode) {
        return widget.addExtra("errorcode", errorCode);
    }

    /**
     * Trims both parts, treating null as empty, and joins them with one space. A missing part
     * therefore leaves a leading or trailing space: (null, "X") gives " X".
     */
    public final String joinLocationParts(String city, String extra) {
        String location = trimOrEmpty(city);
        String operator = trimOrEmpty(extra);
        return location + " " + operator;
    }

    /**
     * Maps null to an empty string; otherwise it trims surrounding whitespace.
     */
    public final String trimOrEmpty(String text) {
        return text == null ? "" : text.trim();
    }
}
