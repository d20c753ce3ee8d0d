/*
 * Connects the phone features to the skill bus as one process-wide instance. `start` subscribes
 * two observers. The command observer dials a number or opens the contacts screen. The request
 * observer answers contact and call-log queries with a `ListResponse` holding items, extras and a
 * spoken "tts" text. The observers share the providers, the bundled location database, the
 * location provider and the event listener, all set up in the constructor. Callers obtain the
 * instance with `get`, may replace the location provider or set a listener, then call `start`.
 * Missing permissions produce an "errorcode" extra and/or listener events -1 (call phone), -2
 * (call log) or -3 (contacts).
 */
package com.quavador.dev.speech.skill.phone;

import ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestExecutor;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.model.ListResponse;
import ai.dui.xiaoting.pbsv.skillbus.export.model.Response;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.quavador.dev.speech.skill.phone.modul.CallLog;
import com.quavador.dev.speech.skill.phone.modul.Contact;
import com.quavador.dev.speech.skill.phone.modul.Phone;
import com.quavador.dev.speech.skill.phone.modul.QueryParam;
import com.quavador.dui.plugin.phone.LocationProvider;
import com.quavador.dui.plugin.phone.OnPhoneEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通信系统插件，用于拨打电话，查询联系人，通话记录等功能。
 * 外部主要使用get，setLocationProvider方法。
 * 其中setLocationProvider可设置自己的城市查询服务，如果不设置，则默认使用内部提供的城市查询
 */
public class PhonePlugin {

    private static final String TAG = "PhonePlugin";

    //拨打电话
    private static final String CMD_ACTION_CALL = "sys.action.call";
    //跳过联系人列表
    private static final String CMD_ACTION_SKIP = "sys.action.skip_contacts";

    //查询通讯录
    private static final String API_QUERY_CONTACTS = "phone.acquire.contacts";
    /**
     * Request API answered only from today's call log, through `onQueryCallLogForType`.
     */
    private static final String API_QUERY_MISSPHONE = "phone.acquire.missedphone";

    //没有权限
    private static final String ERROR_NO_PHONE_PERMISSION = "no_permission";

    //不支持的功能
    private static final String ERROR_NO_SUPPORT = "no_support";

    //数据库
    private static final String LOCATION_DB = "location.sqlite";

    /**
     * `volatile` makes the instance written inside the lock visible to threads taking the unlocked
     * fast path in `get`.
     */
    private static volatile PhonePlugin sInstance;

    /**
     * Both observers are created once, so `stop` can unsubscribe the same objects that `start`
     * subscribed.
     */
    private RequestObserver requestObserver;
    private CommandObserver commandObserver;

    private Context mContext;
    private OperatorProvider mOperatorProvider;
    private CallLogProvider mCallLogProvider;
    private ContactProvider mContactProvider;
    private CallAction mCallAction;

    //内置定位服务库
    private SQLiteDatabase mLocationDb;

    /**
     * Optional; `notifyEvent` does nothing while this is null.
     */
    private OnPhoneEventListener mPhoneEventListener;

    /**
     * Call-log error codes: the first is put when no matching record exists, the second when the
     * call-log permission is missing.
     */
    private static final String ERROR_NO_READ_CALL_LOG_DATA = "100201";
    private static final String ERROR_NO_READ_CALL_LOG_PERMISSION = "100202";


    //定位提供者，实现该接口
    private LocationProvider mLocationProvider;

    /**
     * Keeps only the application context, so the singleton does not hold on to whatever Activity
     * or Service was passed to `get`.
     */
    private PhonePlugin(Context context) {
        this.mContext = context.getApplicationContext();

        commandObserver = new InnerCommandObserver();
        requestObserver = new InnerNativeApiObserver();

        //初始化
        mOperatorProvider = new OperatorProvider();
        mCallLogProvider = new CallLogProvider(context);
        // `mLocationProvider` is still null at this point; the `setLocationProvider` call below
        // hands the contact provider the built-in lookup.
        mContactProvider = new ContactProvider(context, mOperatorProvider, mLocationProvider);
        mCallAction = new CallAction(context);

        //初始化城市查询库
        AssetsDatabaseManager.initManager(context);
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
        // Opens the bundled city table that the built-in `locationProvider` queries; `initManager`
        // runs first so that `getManager` has a manager to return.
        mLocationDb = mg.getDatabase(LOCATION_DB);
        //设置默认城市查询
        setLocationProvider(locationProvider);
        Log.d(TAG, "PhonePlugin: init Success");
    }

    /**
     * 获取实例，单例模式，只能通过该方法获取，以保证单例模式。
     *
     * @param context 任意Context对象
     * @return 返回唯一实例，不为空
     */
    public static PhonePlugin get(Context context) {
        // Double-checked locking: only the first call builds the instance, and any context passed
        // to later calls is ignored.
        if (sInstance == null) {
            synchronized (PhonePlugin.class) {
                if (sInstance == null) {
                    sInstance = new PhonePlugin(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * 启动，订阅指令和接口
     */
    public void start() {
        // Until this runs no commands or requests arrive; the constructor does not subscribe.
        SkillClient.get().subscribe(commandObserver, CMD_ACTION_CALL, CMD_ACTION_SKIP);
        SkillClient.get().subscribe(requestObserver, API_QUERY_CONTACTS, API_QUERY_MISSPHONE);
    }

    /**
     * 停止
     */
    public void stop() {
        // Removes both observers; calling `start` again resubscribes the same objects.
        SkillClient.get().unsubscribe(commandObserver);
        SkillClient.get().unsubscribe(requestObserver);
    }

    //内置的城市查询。也可以自己设置
    private LocationProvider locationProvider = new LocationProvider() {
        @Override
        public String getLocation(String phone) {
            Cursor c = null;
            String result = null;
            try {
                // Looks up the city by the first seven characters of the number, e.g.
                // "13912345678" is queried with `_id` "1391234".
                c = mLocationDb.query("phone_location", new String[]{"area"}, "_id=?", new String[]{phone.substring(0, 7)}, null, null, null);
                if (c != null && c.moveToFirst()) {
                    result = c.getString(0);
                }
            } catch (Exception e) {
                // A number shorter than seven characters, or null, throws inside the try and lands
                // here, so the method returns null instead of failing.
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            Log.d(TAG, "query phone location, " + phone + ", " + result);
            // Null when no row matched or the query failed; `convertString` later turns that into
            // "".
            return result;
        }
    };


    /**
     * 设置城市查询提供接口
     *
     * @param locationProvider 接口，用于获取城市。
     */
    public void setLocationProvider(LocationProvider locationProvider) {
        this.mLocationProvider = locationProvider;
        // Forwarded so that contact lookups use the same provider as the call-log listings in this
        // class.
        mContactProvider.setLocationProvider(mLocationProvider);
    }


    /**
     * 设置事件监听器
     *
     * @param listener 事件监听器
     */
    public void setOnPhoneEventListener(OnPhoneEventListener listener) {
        this.mPhoneEventListener = listener;
    }

    /**
     * 拨打电话
     *
     * @param phone 拨打的电话号
     */
    private void callNumber(String phone) {
        // Dials only with the call-phone permission; otherwise the listener receives event -1 and
        // nothing is dialled.
        if (PhonePermission.hasCallPhone(mContext)) {
            mCallAction.call(phone, 0);
        } else {
            notifyEvent(-1);
        }
    }

    private void notifyEvent(int code) {
        if (this.mPhoneEventListener != null) {
            // Every event code carries the same message text, with only the code appended.
            this.mPhoneEventListener.onEvent(code, "no permission: " + code);
        }
    }

    /**
     * Handles the two subscribed commands; `param` is the JSON payload of the command.
     */
    class InnerCommandObserver implements CommandObserver {

        @Override
        public void onCall(final String command, final String param) {
            Log.d(TAG, "received command: " + command + ", param: " + param);
            switch (command) {
                case CMD_ACTION_CALL:
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        // `optString` returns "" for absent keys, so `source.equals` below cannot
                        // hit a null.
                        String name = jsonObject.optString("name");
                        String source = jsonObject.optString("source");
                        String phonenum = jsonObject.optString("phone");
                        // For the "yellow" source the number is resolved from the first contact
                        // whose name matches, using that contact's first number; with no match the
                        // payload's "phone" value is dialled.
                        if (source.equals("yellow")) {
                            List<Contact> contactList = PhonePlugin.this.mContactProvider.queryName(name);
                            if (contactList.size() > 0) {
                                String idString = ((Contact) contactList.get(0)).getId();
                                List<Phone> phoneList = PhonePlugin.this.mContactProvider.queryPhoneNumberContactId(idString);
                                if (phoneList.size() > 0) {
                                    phonenum = ((Phone) phoneList.get(0)).getNumber();
                                }
                            }
                        }
                        // Any JSON error skips dialling and is only logged.
                        PhonePlugin.this.callNumber(phonenum);
                    } catch (JSONException e) {
                        Log.e(TAG, "call failure: " + e.getMessage());
                    }
                    break;
                case CMD_ACTION_SKIP:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    // The flag is needed because the intent starts from the application context,
                    // not from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PhonePlugin.this.mContext.startActivity(intent);
                    break;
            }
        }
    }


    /**
     * Answers the two request APIs; the contacts API always responds, the missed-call API only for
     * the actions it knows.
     */
    class InnerNativeApiObserver implements RequestObserver {
        @Override
        public void onRequest(String api, String param, RequestExecutor response) {
            Log.d(TAG, "received api: " + api + ", param: " + param);
            if (API_QUERY_CONTACTS.equals(api)) {//处理拨打电话逻辑
                QueryParam queryParam = QueryParam.parse(param);
                Response resp = null;
                // Redial returns at most one record, the latest outgoing call today.
                if ("重拨".equals(queryParam.getAction())) {
                    resp = onQueryCallLogForType(1, 2);//只返回拨出电话记录
                } else if ("回拨".equals(queryParam.getAction())) {
                    // A callback without a name or number lists the single most recent call today
                    // among the given types; with a name or number it becomes a contact search.
                    if (TextUtils.isEmpty(queryParam.getName())
                            && TextUtils.isEmpty(queryParam.getNumber())) {
                        //获取未接来电和拨入的通话记录
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Type 5 is added to the filter only on Android N and later.
                            resp = onQueryCallLogForType(1, 1, 3, 5);
                        } else {
                            resp = onQueryCallLogForType(1, 1, 3);
                        }
                    } else {
                        //查询通讯录.
                        resp = onQueryContacts(queryParam);
                    }
                } else if (!TextUtils.isEmpty(queryParam.getAction())
                        && !"呼叫".equals(queryParam.getAction())
                        && !"打电话".equals(queryParam.getAction())
                        && !"拨打".equals(queryParam.getAction())) {
                    //这里不支持其它功能
                    resp = new ListResponse();
                    // Any other non-empty action is answered with an empty list carrying the
                    // no_support code.
                    addExtraError(resp, ERROR_NO_SUPPORT);

                } else {
                    // With a number already supplied, an empty list is returned and no lookup is
                    // done.
                    if (!TextUtils.isEmpty(queryParam.getNumber())) {
                        //直接通话
                        resp = new ListResponse();
                    } else {
                        //查询通讯录.
                        resp = onQueryContacts(queryParam);
                    }
                }

                // `resp` is non-null on every branch of this API, so a response is always sent.
                response.response(resp);

            } else
                //未接来电查询
                if (API_QUERY_MISSPHONE.equals(api)) {
                    QueryParam queryParam = QueryParam.parse(param);
                    Response resp = null;
                    // Calling from the missed-call API takes the latest missed call today;
                    // querying lists up to three.
                    if ("呼叫".equals(queryParam.getAction()) || "拨打".equals(queryParam.getAction())) {
                        resp = onQueryCallLogForType(1, 3);
                    } else if ("查询".equals(queryParam.getAction())) {
                        //未接来电
                        resp = onQueryCallLogForType(3, 3);
                    }
                    // Any other action sends no response at all.
                    if (resp != null) {
                        response.response(resp);
                    }
                }
        }
    }


    /**
     * Builds a list of at most `count` of today's call-log entries whose type is in `status`, plus
     * a spoken summary. Without the call-log permission it returns only an error code and raises
     * event -2.
     */
    private Response onQueryCallLogForType(int count, int... status) {
        ListResponse response = new ListResponse();
        if (PhonePermission.hasReadCallLog(mContext)) {
            List<CallLog> callLogList = mCallLogProvider.queryCallLog();
            if (callLogList.isEmpty()) {
                addExtraError(response, ERROR_NO_READ_CALL_LOG_DATA);
                return response;
            }
            List<Pair<ListResponse.ListItem, String>> result = new ArrayList<>();
            for (CallLog callLog : callLogList) {
                // The loop stops at the first entry not dated today, so it only sees the leading
                // run of today's entries in the order `queryCallLog` returns.
                if (!isToday(callLog.getDate())) {//只取今天的
                    break;
                }
                // Checked before the type test, so the loop ends as soon as `count` items are
                // collected.
                if (result.size() >= count) {
                    break;
                }
                if (inType(callLog.getType(), status)) {
                    ListResponse.ListItem listItem = new ListResponse.ListItem();
                    listItem.setTitle(callLog.getName());
                    listItem.setSubTitle(callLog.getPhone());
                    // Uses whichever provider `setLocationProvider` installed; the number is
                    // passed as logged.
                    String city = mLocationProvider.getLocation(callLog.getPhone());
                    String operatorName = mOperatorProvider.getOperator(callLog.getPhone());
                    listItem.putExtra("extra", makeExtraInfo(city, operatorName));
                    listItem.setLabel(makeExtraInfo(city, operatorName));
                    listItem.putExtra("location", convertString(city));
                    listItem.putExtra("log_type", String.valueOf(callLog.getType()));
                    listItem.putExtra("phone", callLog.getPhone());
                    String display = TextUtils.isEmpty(callLog.getName()) ? callLog.getPhone() : callLog.getName();
                    listItem.putExtra("display", display);
                    //把结果放入result中
                    result.add(new Pair<>(listItem, display));
                }

            }
            if (result.isEmpty()) {
                addExtraError(response, ERROR_NO_READ_CALL_LOG_DATA);
                return response;
            }
            StringBuilder ttsBuilder = new StringBuilder();
            ttsBuilder.append("为您找到今天共有");
            ttsBuilder.append(result.size());
            // The summary wording follows only the first requested type. For example, the callback
            // filter (1, 3, 5) is described as "来电" even when missed calls are included.
            if (status.length > 0 && status[0] == 3) {
                ttsBuilder.append("条未接来电，");
            } else if (status.length > 0 && status[0] == 1) {
                ttsBuilder.append("条来电，");
            } else if (status.length > 0 && status[0] == 2) {
                ttsBuilder.append("条去电，");
            } else {
                ttsBuilder.append("条通话记录，");
            }
            int size = result.size();
            // For two missed calls the text becomes "为您找到今天共有2条未接来电，第1条是A，第2条是B。", using the name
            // or, if empty, the number.
            for (int i = 0; i < size; i++) {
                Pair<ListResponse.ListItem, String> item = result.get(i);
                response.addItem(item.first);
                ttsBuilder.append("第");
                ttsBuilder.append(i + 1);
                ttsBuilder.append("条是");
                ttsBuilder.append(item.second);
                // The last item ends with a full stop; the others end with a comma.
                if (i == size - 1) {
                    ttsBuilder.append("。");
                } else {
                    ttsBuilder.append("，");
                }
            }
            response.putExtra("tts", ttsBuilder.toString());
        } else {
            addExtraError(response, ERROR_NO_READ_CALL_LOG_PERMISSION);
            // The error code and event are both emitted, so the skill and the host app each learn
            // of the missing permission.
            notifyEvent(-2);
        }
        return response;
    }

    /**
     * True when `type` equals any of the given values; a null or empty list always yields false.
     */
    private boolean inType(int type, int... status) {
        if (status == null || status.length == 0) {
            //如果不传参数认为返回false
            return false;
        }
        boolean has = false;
        for (int status1 : status) {
            if (type == status1) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Compares year and day of year in the default time zone, so a call just before midnight the
     * previous day counts as not today.
     */
    private boolean isToday(long date) {
        Calendar callDate = Calendar.getInstance();
        callDate.setTimeInMillis(date);

        Calendar today = Calendar.getInstance();
        today.setTime(new Date());

        return today.get(Calendar.YEAR) == callDate.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == callDate.get(Calendar.DAY_OF_YEAR);
    }


    //查询通讯录
    private Response onQueryContacts(QueryParam queryParam) {
        // Requires both the contacts and the call-phone permissions; each missing one raises its
        // own event, so both -1 and -3 can fire.
        ListResponse response = new ListResponse();
        if (!PhonePermission.hasReadContact(mContext) || !PhonePermission.hasCallPhone(mContext)) {
            addExtraError(response, ERROR_NO_PHONE_PERMISSION);
            if (!PhonePermission.hasCallPhone(mContext)) {
                notifyEvent(-1);
            }
            if (!PhonePermission.hasReadContact(mContext)) {
                notifyEvent(-3);
            }
            return response;
        }
        // Set on every permitted path before the lookup fills the list.
        response.putExtra("uploading", String.valueOf(false));
        // Without a name, the whole call log is listed instead of contacts.
        if (TextUtils.isEmpty(queryParam.getName())) {
            handleCallLogIntentQueryContacts(response, queryParam);
        } else {
            handleCallContactIntentQueryContacts(response, queryParam);
        }
        return response;
    }

    /**
     * Lists every call-log entry with no date or count limit. An empty log sets "error" to
     * "no_contacts" rather than an "errorcode".
     */
    private void handleCallLogIntentQueryContacts(ListResponse response, QueryParam queryParam) {
        if (PhonePermission.hasReadCallLog(mContext)) {
            List<CallLog> list = mCallLogProvider.queryCallLog();
            if (list.isEmpty()) {
                response.putExtra("error", "no_contacts");
                return;
            }
            for (CallLog callLog : list) {
                ListResponse.ListItem listItem = new ListResponse.ListItem();
                listItem.setTitle(callLog.getName());
                listItem.setSubTitle(callLog.getPhone());

                String city = mLocationProvider.getLocation(callLog.getPhone());
                String operatorName = mOperatorProvider.getOperator(callLog.getPhone());
                listItem.putExtra("extra", makeExtraInfo(city, operatorName));
                listItem.setLabel(makeExtraInfo(city, operatorName));

                listItem.putExtra("location", convertString(city));
                listItem.putExtra("log_type", String.valueOf(callLog.getType()));

                listItem.putExtra("phone", callLog.getPhone());
                listItem.putExtra("name", callLog.getName());
                listItem.putExtra("operator", convertString(operatorName));

                //保存拨号的类型
                if (ContactProvider.validPhoneNum("0", callLog.getPhone())) {
                    // The "type" extra is set only when one of the two `validPhoneNum` checks
                    // passes; numbers failing both get no type.
                    listItem.putExtra("type", "手机");
                } else if (ContactProvider.validPhoneNum("1", callLog.getPhone())) {
                    listItem.putExtra("type", "座机");
                }

                String display = TextUtils.isEmpty(callLog.getName()) ? callLog.getPhone() : callLog.getName();
                listItem.putExtra("display", display);
                response.addItem(listItem);
            }
        } else {
            // Without the call-log permission only event -2 is raised; the response keeps just the
            // "uploading" extra.
            notifyEvent(-2);
        }
    }


    /**
     * Finds contacts by name with a cascade of searches, pairs each with one phone, then fills
     * items and a spoken prompt. A single unambiguous hit is marked for dialling without
     * confirmation.
     */
    private void handleCallContactIntentQueryContacts(ListResponse response, QueryParam queryParam) {
        List<Pair<Contact, Phone>> result;
        if (PhonePermission.hasReadContact(mContext)) {
            //名字查询
            String queryName = queryParam.getName();

            // The threshold is passed unchanged to `SearchAction`.
            SearchAction searchAction = new SearchAction(queryName, 0.5F, mContactProvider);
            //全匹配查询
            boolean single = true;
            // Each later search runs only when the previous one returned nothing. `single` stays
            // true only if the exact full match succeeded.
            List<Contact> contacts = searchAction.searchFullTextMatch();
            if (contacts.isEmpty()) {
                single = false;
                //文本全匹配查询
                contacts = searchAction.searchTextMatch();
                if (contacts.isEmpty()) {
                    //拼音全匹配查询
                    contacts = searchAction.searchPinyinMatch();
                    if (contacts.isEmpty()) {
                        //拼音首字母查询
                        contacts = searchAction.searchFirstLetterMatch();
                    }
                }
            }
            //查询号码
            result = new ArrayList<>();

            for (Contact contact : contacts) {
                //带过滤条件的查询
                Pair<Phone, Boolean> pair = queryPhone(contact.getId(), queryParam.getType(), queryParam.getOperator(), queryParam.getLocation(), true);
                if (pair != null) {
                    result.add(new Pair<>(contact, pair.first));
                    if (single) {
                        // Once false it stays false; it remains true only while every kept phone
                        // matched the filters.
                        single = pair.second;
                    }
                }
            }
            //没有结果,尝试使用去掉过滤条件的查询
            if (result.isEmpty()) {
                for (Contact contact : contacts) {
                    //过滤不到时取第一个号码
                    Pair<Phone, Boolean> pair = queryPhone(contact.getId(), queryParam.getType(), queryParam.getOperator(), queryParam.getLocation(), false);
                    if (pair != null) {
                        result.add(new Pair<>(contact, pair.first));
                        if (single) {
                            single = pair.second;
                        }
                    }
                }
            }

            if (result.isEmpty()) {
                //什么也没有找到
                Log.d(TAG, "not found contacts");
            } else {
                for (Pair<Contact, Phone> p : result) {
                    p.second.getNumber();

                    ListResponse.ListItem listItem = new ListResponse.ListItem();
                    listItem.setTitle(p.first.getName());
                    listItem.setSubTitle(p.second.getNumber());
                    listItem.putExtra("name", p.first.getName());
                    listItem.putExtra("phone", p.second.getNumber());

                    String city = p.second.getLocation();
                    String operatorName = p.second.getOperator();

                    listItem.putExtra("extra", makeExtraInfo(city, operatorName));
                    listItem.setLabel(makeExtraInfo(city, operatorName));
                    listItem.putExtra("city", convertString(city));
                    listItem.putExtra("location", convertString(city));
                    String display = TextUtils.isEmpty(p.first.getName()) ? p.second.getNumber() : p.first.getName();
                    listItem.putExtra("display", display);
                    listItem.putExtra("operator", convertString(operatorName));
                    listItem.putExtra("type", convertString(p.second.getType()));

                    response.addItem(listItem);
                }

                int size = result.size();

                // More than three matches yield only a count; two or three matches are read out by
                // name and location.
                if (size > 3) {
                    response.putExtra("tts", "找到" + (size) + "联系人,请选择");
                } else if (size > 2) {
                    // For example, with names A, B and C whose locations are X, Y and Z, the text
                    // begins "找到3个联系人,第一个AX, 第二个BY".
                    String desp = "找到" + (size) + "个联系人,"
                            + "第一个" + formatContact(result.get(0)) + ", "
                            + "第二个" + formatContact(result.get(1))
                            + "第三个" + formatContact(result.get(2)) + ",请选择";
                    response.putExtra("tts", desp);
                } else if (size > 1) {
                    String desp = "找到" + (size) + "个联系人,"
                            + "第一个" + formatContact(result.get(0)) + ", "
                            + "第二个" + formatContact(result.get(1)) + ",请选择";
                    response.putExtra("tts", desp);
                } else {
                    if (single) {
                        // Only one result from an exact name match whose phone passed the filters
                        // lets the caller dial without asking.
                        response.putExtra("no_confirm", "true");
                        //直接拨打
                    }
                }
            }
        } else {
            // Raises event -3 and adds the no_permission code when contacts cannot be read.
            addExtraError(response, ERROR_NO_PHONE_PERMISSION);
            notifyEvent(-3);
        }
    }


    /**
     * Every code goes under the single "errorcode" key, so a later call on the same response
     * replaces an earlier code.
     */
    private Response addExtraError(Response response, String errorCode) {
        return response.putExtra("errorcode", errorCode);

    }


    /**
     * Name followed directly by the trimmed location, e.g. "A" and " X " give "AX".
     */
    private String formatContact(Pair<Contact, Phone> result) {
        return result.first.getName() + convertString(result.second.getLocation());
    }

    /**
     * Returns the contact's first number that passes every non-empty filter, with true. If none
     * passes, it returns null when `filter` is set, or the first unfiltered number with false. It
     * returns null for a contact with no numbers.
     */
    private Pair<Phone, Boolean> queryPhone(String id, String deviceType, String operator, String location, boolean filter) {
        List<Phone> phoneList = mContactProvider.queryPhoneNumberContactId(id);
        if (phoneList.isEmpty()) {
            return null;
        }
        // The loop iterates the original list and removes from a copy. A number failing several
        // criteria is removed once; the later `remove` calls find nothing.
        List<Phone> phoneResult2 = new ArrayList<>(phoneList);
        for (Phone phone : phoneList) {
            //过滤条件
            if (!TextUtils.isEmpty(deviceType) && !deviceType.equals(phone.getType())) {
                phoneResult2.remove(phone);
            }
            if (!TextUtils.isEmpty(operator) && !operator.equals(phone.getOperator())) {
                phoneResult2.remove(phone);
            }
            if (!TextUtils.isEmpty(location) && !location.equals(phone.getLocation())) {
                phoneResult2.remove(phone);
            }
        }
        //检查结果
        if (phoneResult2.isEmpty()) {
            if (!filter) {
                phoneResult2 = phoneList;
            } else {
                return null;
            }
            return new Pair<>(phoneResult2.get(0), false);
        } else {
            return new Pair<>(phoneResult2.get(0), true);
        }
    }


    /**
     * Joins the trimmed city and operator with one space, e.g. city "北京" and null operator give
     * "北京 ".
     */
    private String makeExtraInfo(String city, String operatorName) {
        return convertString(city) + " " + convertString(operatorName);
    }

    /**
     * Maps null to "" so that concatenations never contain the text "null".
     */
    private String convertString(String str) {
        return str == null ? "" : str.trim();
    }


}
