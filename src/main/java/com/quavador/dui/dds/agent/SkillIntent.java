package com.quavador.dui.dds.agent;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * An intent of a skill to trigger directly, skipping recognition: skill id, task, intent name and
 * the slots already filled (a JSON object text, or a list of name/value pairs).
 */
public class SkillIntent {
    private String skillId;
    private String taskName;
    private String intentName;
    private String slots;

    public SkillIntent() {
    }

    public SkillIntent(String skillId, String taskName, String intentName, String slots) {
        this.skillId = skillId;
        this.taskName = taskName;
        this.intentName = intentName;
        this.slots = slots;
    }

    public SkillIntent(String skillId, String taskName, String intentName, List<ItemSlots> slots) {
        this(skillId, taskName, intentName, toSlots(slots));
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setIntentName(String intentName) {
        this.intentName = intentName;
    }

    public void setSlots(String slots) {
        this.slots = slots;
    }

    private static String toSlots(List<ItemSlots> items) {
        JSONObject json = new JSONObject();
        if (items != null) {
            try {
                for (ItemSlots item : items) {
                    json.put(item.name, item.value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * {"skill":…, "task":…, "intent":…, "slots":{…}}; empty slots are left out.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("skill", skillId);
            json.put("task", taskName);
            json.put("intent", intentName);
            if (!TextUtils.isEmpty(slots)) {
                json.put("slots", new JSONObject(slots));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * One filled slot: its name and value.
     */
    public static class ItemSlots {
        private final String name;
        private final String value;

        public ItemSlots(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
