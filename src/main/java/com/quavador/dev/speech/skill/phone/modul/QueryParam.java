/*
 * Holds the slots of one phone voice request, parsed from a JSON string, and offers the known
 * action words as constants for callers to compare against getAction. The private constructor
 * leaves parse as the only way to create one.
 */
package com.quavador.dev.speech.skill.phone.modul;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryParam {
    private static final String TAG = "QueryParam";
    
    public static final String ACTION_CALL = "呼叫";
    public static final String ACTION_CALL_1 = "打电话";
    public static final String ACTION_CALL_2 = "拨打";
    public static final String ACTION_CALLBACK = "回拨";
    public static final String ACTION_REDIAL = "重拨";
    public static final String ACTION_LOOKUP = "查询";

    private String action;
    private String sign;
    private String name;
    private String type;
    private String operator;
    private String phone;
    private String city;

    private QueryParam() {
    }

    public String getAction() {
        return action;
    }

    public String getSign() {
        return sign;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * The number and location getters read the JSON keys "phone" and "city".
     */
    public String getNumber() {
        return phone;
    }
    
    public String getLocation() {
        return city;
    }

    public static final QueryParam parse(String slots) {
        final QueryParam params = new QueryParam();
        try {
            JSONObject json = new JSONObject(slots);
            // optString yields an empty string for any absent key, so a successfully parsed object
            // has no null fields.
            params.action = json.optString("action");
            params.name = json.optString("name");
            params.type = json.optString("type");
            params.operator = json.optString("operator");
            params.phone = json.optString("phone");
            params.city = json.optString("city");
            params.sign = json.optString("sign");
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return params;
    }
}
