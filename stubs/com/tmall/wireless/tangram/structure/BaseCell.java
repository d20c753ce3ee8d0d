// Small replacement of Tangram (com.tmall.wireless.tangram) on the androidx RecyclerView: the served
// tangram 3.3.6 binds only the support RecyclerView, while the app passes androidx ones. Only the classes
// and members that the app calls, written from those calls.
package com.tmall.wireless.tangram.structure;

import android.view.View;

import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One cell of a card: its type, its params (the cell's object in the card JSON) and its position
 * in the card. As a click listener of its view, it hands clicks to the engine's SimpleClickSupport,
 * with the position as event type.
 */
public class BaseCell implements View.OnClickListener {
    /** The cell's "type", the name its view class was registered under. */
    public String stringType;
    /** Position of the cell within its card. */
    public int pos;
    /** The cell's params. */
    public JSONObject extras;
    /** The engine that shows the cell. */
    public TangramEngine serviceManager;

    public BaseCell(String stringType, JSONObject extras, int pos, TangramEngine serviceManager) {
        this.stringType = stringType;
        this.extras = extras;
        this.pos = pos;
        this.serviceManager = serviceManager;
    }

    /** The param as a string; "" when the cell has no such param. */
    public String optStringParam(String key) {
        return extras.optString(key);
    }

    /** The param as an int; 0 when the cell has no such param or it is not a number. */
    public int optIntParam(String key) {
        return extras.optInt(key);
    }

    /** The param as it is; null when missing. */
    public Object optParam(String key) {
        return extras.opt(key);
    }

    public JSONArray optJsonArrayParam(String key) {
        return extras.optJSONArray(key);
    }

    /** All params, in order. */
    public Map<String, Object> getAllBizParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        Iterator<String> keys = extras.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, extras.opt(key));
        }
        return params;
    }

    @Override
    public void onClick(View v) {
        if (serviceManager == null) {
            return;
        }
        SimpleClickSupport clickSupport = serviceManager.getService(SimpleClickSupport.class);
        if (clickSupport != null) {
            clickSupport.onClick(v, this, pos);
        }
    }
}
