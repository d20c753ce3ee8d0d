package com.quavador.dui.dsk.duiwidget;

import com.quavador.util.JsonUtils;

import org.json.JSONArray;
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
        JsonUtils.put(widget, "type", type);
    }

    /**
     * The body of an error reply ("input.dm.error"): the error id and its message.
     */
    public static String create(String errId, String errMsg) {
        JSONObject error = new JSONObject();
        JsonUtils.put(error, "errId", errId);
        JsonUtils.put(error, "errMsg", errMsg);
        return error.toString();
    }

    public DuiWidget addContent(String key, String value) {
        JsonUtils.put(widget, key, value);
        return this;
    }

    public DuiWidget addExtra(String key, Object value) {
        JSONObject extras = widget.optJSONObject("extras");
        if (extras == null) {
            extras = new JSONObject();
            JsonUtils.put(widget, "extras", extras);
        }
        JsonUtils.put(extras, key, value);
        return this;
    }

    public DuiWidget addWidget(DuiWidget child) {
        JSONArray widgets = widget.optJSONArray("widgets");
        if (widgets == null) {
            widgets = new JSONArray();
            JsonUtils.put(widget, "widgets", widgets);
        }
        widgets.put(child.widget);
        return this;
    }

    @Override
    public String toString() {
        return widget.toString();
    }
}
