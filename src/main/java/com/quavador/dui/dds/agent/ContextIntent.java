package com.quavador.dui.dds.agent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Context类。
 * 表示一条上下文信息。<br>
 * 字段包括以下：<br>
 * key：上下文的key<br>
 * value：上下文的key对应的值<br>
 */
public final class ContextIntent {

    private String key;
    /**
     * Kept as Object. The constructors limit it to types that JSONObject accepts.
     */
    private Object value;
    private String skillId;

    /**
     * 上下文信息。
     *
     * @param key   上下文的key
     * @param value 上下文的key对应的值
     */
    public ContextIntent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 上下文信息。
     *
     * @param key   上下文的key
     * @param value 上下文的key对应的值
     */
    public ContextIntent(String key, int value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 上下文信息。
     *
     * @param key   上下文的key
     * @param value 上下文的key对应的值
     */
    public ContextIntent(String key, double value) {
        // NaN and infinite values are rejected by JSONObject.put, so toString then omits "value".
        this.key = key;
        this.value = value;
    }

    /**
     * 上下文信息。
     *
     * @param key   上下文的key
     * @param value 上下文的key对应的值
     */
    public ContextIntent(String key, boolean value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 上下文信息。
     *
     * @param key   上下文的key
     * @param value 上下文的key对应的值
     */
    public ContextIntent(String key, float value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 上下文信息。
     *
     * @param key   上下文的key
     * @param value 上下文的key对应的值
     */
    public ContextIntent(String key, long value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 上下文信息。
     *
     * @param key   上下文的key
     * @param value 上下文的key对应的值
     */
    public ContextIntent(String key, JSONObject value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 上下文信息。
     *
     * @param key   上下文的key
     * @param value 上下文的key对应的值
     */
    public ContextIntent(String key, JSONArray value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Only settable here, and toString never includes it.
     */
    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillId() {
        return skillId;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("key", key);
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
