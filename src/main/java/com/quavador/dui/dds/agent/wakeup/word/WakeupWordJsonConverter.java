/*
 * Turns a WakeupWord into an org.json object that holds only the fields that have values, with no
 * required fields and no builder switches. The threshold2 and dcheck keys also depend on
 * ConfigStore flags, read once when create builds the converter. create stores each new converter
 * in the static instance field, replacing any earlier one.
 */
package com.quavador.dui.dds.agent.wakeup.word;

import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.dds.ConfigStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WakeupWordJsonConverter implements WakeupWordJsonFormatter {

    private boolean highVolumeCheck = false;
    private boolean dCheckEnabled = false;
    private String label;
    private static WakeupWordJsonConverter instance;

    private WakeupWordJsonConverter(String label) {
        this.label = label;
        highVolumeCheck = ConfigStore.getInstance().isEnabled("HIGH_VOLUME_CHECK");
        dCheckEnabled = ConfigStore.getInstance().isEnabled("D_CHECK");
    }

    protected static WakeupWordJsonConverter create(String label) {
        instance = new WakeupWordJsonConverter(label);
        return instance;
    }

    /**
     * A null word gives an empty object rather than null. Null is returned only when the JSON
     * library throws, after the failure is logged with the label.
     */
    @Override
    public JSONObject toJson(WakeupWord object) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (object == null) {
                return jsonObject;
            }
            if (!TextUtils.isEmpty(object.word)) {
                jsonObject.put("name", object.word);
            }
            if (!TextUtils.isEmpty(object.pinyin)) {
                jsonObject.put("pinyin", object.pinyin);
            }
            if (!TextUtils.isEmpty(object.threshold)) {
                jsonObject.put("threshold", object.threshold);
            }
            // threshold2 is only copied and never filled from threshold, so an empty threshold2
            // just leaves the key out.
            if (highVolumeCheck && !TextUtils.isEmpty(object.threshold2)) {
                jsonObject.put("threshold2", object.threshold2);
            }

            // An empty greeting list leaves out the "greeting" key entirely.
            if (object.greetings.size() > 0) {
                JSONArray greetingsJSON = new JSONArray();
                for (String item : object.greetings) {
                    greetingsJSON.put(item);
                }
                jsonObject.put("greeting", greetingsJSON);
            }

            if (dCheckEnabled && !TextUtils.isEmpty(object.dcheck)) {
                jsonObject.put("dcheck", object.dcheck);
            }
            return jsonObject;
        } catch (JSONException e) {
            AILog.e("CreateEngine", label + " failed due to JSONException");
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public JSONArray toJsonArray(List<WakeupWord> objects) {
        return null;
    }
}
