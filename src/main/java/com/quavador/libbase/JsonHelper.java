package com.quavador.libbase;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON (de)serialisation of the SDK's beans.
 */
public class JsonHelper {
    private static final JsonHelper INSTANCE = new JsonHelper();
    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The bean, or null when the text is not valid JSON for it.
     */
    public <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String toJson(Object bean) {
        return gson.toJson(bean);
    }
}
