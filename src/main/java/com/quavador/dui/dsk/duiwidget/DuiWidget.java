package com.quavador.dui.dsk.duiwidget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply to a DUI native api, sent back as its JSON text (toString):
 * <pre>
 *  {"type": "list", "extras": {...}, "widgets": [{"type": "content", "title": ...}]}
 * </pre>
 * Each add returns this widget, so calls can be chained.
 */
public class DuiWidget {

    private final JSONObject widget = new JSONObject();

    public DuiWidget(String type) {
        put(widget, "type", type);
    }

    /**
     * The body of an error reply ("input.dm.error"): the error id and its message.
     */
    public static String create(String errId, String errMsg) {
        JSONObject error = new JSONObject();
        put(error, "errId", errId);
        put(error, "errMsg", errMsg);
        return error.toString();
    }

    public DuiWidget addContent(String key, String value) {
        put(widget, key, value);
        return this;
    }

    public DuiWidget addExtra(String key, Object value) {
        JSONObject extras = widget.optJSONObject("extras");
        if (extras == null) {
            extras = new JSONObject();
            put(widget, "extras", extras);
        }
        put(extras, key, value);
        return this;
    }

    public DuiWidget addWidget(DuiWidget child) {
        JSONArray widgets = widget.optJSONArray("widgets");
        if (widgets == null) {
            widgets = new JSONArray();
            put(widget, "widgets", widgets);
        }
        widgets.put(child.widget);
        return this;
    }

    @Override
    public String toString() {
        return widget.toString();
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
