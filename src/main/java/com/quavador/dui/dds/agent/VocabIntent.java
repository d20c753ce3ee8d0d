package com.quavador.dui.dds.agent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A change to a vocabulary (for example "sys.联系人"): the action (ACTION_INSERT,
 * ACTION_CLEAR_AND_INSERT, ...), the vocabulary name and the words.
 */
public class VocabIntent {
    private String action;
    private String name;
    private List<String> contents;

    public VocabIntent setAction(String action) {
        this.action = action;
        return this;
    }

    public VocabIntent setName(String name) {
        this.name = name;
        return this;
    }

    public VocabIntent setContents(List<String> contents) {
        this.contents = contents;
        return this;
    }

    JSONObject toJson(String reqId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("reqId", reqId);
        json.put("type", "vocab");
        json.put("action", action);
        json.put("vocabName", name);
        if (contents != null) {
            json.put("vocabs", new JSONArray(contents));
        }
        return json;
    }
}
