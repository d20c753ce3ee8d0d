/*
 * Turns WakeupWord objects into org.json objects, with keys chosen by switches set on a fluent
 * builder and by three ConfigStore flags. A caller gets a builder from create with a label used in
 * error messages, turns fields on with the with… methods, then calls toJson for one word or
 * toJsonArray for a list. Name, pinyin, threshold and action are required once switched on and
 * throw IllegalArgumentException when empty. dcheck and major are added only when they have a
 * value.
 */
package com.quavador.dui.dds.agent.wakeup.word;

import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.dds.ConfigStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WakeupWordJsonBuilder implements WakeupWordJsonFormatter {
    private String label;
    private boolean nameEnabled = false;
    private boolean pinyinEnabled = false;
    private boolean thresholdEnabled = false;
    private boolean greetingEnabled = false;
    private boolean actionEnabled = false;
    private boolean highVolumeCheck = false;
    private boolean dCheckEnabled = false;
    private boolean majorEnabled = false;

    /**
     * The ConfigStore flags are read only here, so later changes in the store do not reach a
     * builder that already exists.
     */
    private WakeupWordJsonBuilder(String label) {
        this.label = label;
        highVolumeCheck = ConfigStore.getInstance().isEnabled("HIGH_VOLUME_CHECK");
        dCheckEnabled = ConfigStore.getInstance().isEnabled("D_CHECK");
        majorEnabled = ConfigStore.getInstance().isEnabled("MAJOR");
    }

    protected static WakeupWordJsonBuilder create(String label) {
        return new WakeupWordJsonBuilder(label);
    }

    protected WakeupWordJsonBuilder withName() {
        nameEnabled = true;
        return this;
    }

    protected WakeupWordJsonBuilder withPinyin() {
        pinyinEnabled = true;
        return this;
    }

    protected WakeupWordJsonBuilder withThreshold() {
        thresholdEnabled = true;
        return this;
    }

    protected WakeupWordJsonBuilder withGreeting() {
        greetingEnabled = true;
        return this;
    }

    protected WakeupWordJsonBuilder withAction() {
        actionEnabled = true;
        return this;
    }

    /**
     * Checks each switched-on field in a fixed order and puts it under its key. A JSONException is
     * logged with the label and turned into a null result, while an IllegalArgumentException from
     * an empty required field goes to the caller.
     */
    @Override
    public JSONObject toJson(WakeupWord object) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (nameEnabled) {
                if (TextUtils.isEmpty(object.word)) {
                    throw new IllegalArgumentException(label + " words is null");
                }
                jsonObject.put("name", object.word);
            }
            if (pinyinEnabled) {
                if (TextUtils.isEmpty(object.pinyin)) {
                    throw new IllegalArgumentException(label + " pinyin is null");
                }
                jsonObject.put("pinyin", object.pinyin);
            }
            if (thresholdEnabled) {
                if (TextUtils.isEmpty(object.threshold)) {
                    throw new IllegalArgumentException(label + " threshold is null");
                }
                jsonObject.put("threshold", object.threshold);
                // With the high-volume check on, an empty threshold2 is filled from threshold and
                // written back into the passed WakeupWord, so the caller's object changes. For
                // example, threshold "0.3" with no threshold2 gives both keys as "0.3".
                if (highVolumeCheck) {
                    if (TextUtils.isEmpty(object.threshold2)) {
                        object.threshold2 = object.threshold;
                    }
                    jsonObject.put("threshold2", object.threshold2);
                }
            }
            if (actionEnabled) {
                if (TextUtils.isEmpty(object.action)) {
                    throw new IllegalArgumentException(label + " actions is null");
                }
                jsonObject.put("action", object.action);
            }
            // Greetings go out as a JSON array in list order; an empty list still gives an empty
            // "greeting" array.
            if (greetingEnabled) {
                JSONArray greetingsJSON = new JSONArray();
                for (String item : object.greetings) {
                    greetingsJSON.put(item);
                }
                jsonObject.put("greeting", greetingsJSON);
            }
            // Unlike the fields above, dcheck and major are optional: an empty value leaves the
            // key out instead of throwing.
            if (dCheckEnabled && !TextUtils.isEmpty(object.dcheck)) {
                jsonObject.put("dcheck", object.dcheck);
            }
            if (majorEnabled && !TextUtils.isEmpty(object.major)) {
                jsonObject.put("major", object.major);
            }
            return jsonObject;
        } catch (JSONException e) {
            AILog.e("CreateEngine", label + " failed due to JSONException");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Words whose conversion returned null are left out, and a null list gives an empty array. An
     * IllegalArgumentException from toJson ends the whole call.
     */
    @Override
    public JSONArray toJsonArray(List<WakeupWord> objects) {
        JSONArray array = new JSONArray();
        if (objects != null) {
            for (WakeupWord object : objects) {
                JSONObject json = toJson(object);
                if (json != null) {
                    array.put(json);
                }
            }
        }
        return array;
    }
}
