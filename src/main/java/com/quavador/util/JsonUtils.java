package com.quavador.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the SDK.
 */
public class JsonUtils {

    /**
     * Puts the value under the key; a JSONException (a null key or a non-finite number) leaves the
     * object as it was.
     */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
