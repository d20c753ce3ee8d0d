package com.quavador.lite.message;

import org.json.JSONObject;

/**
 * A request to an engine: named by its tag, sent as the JSON that toJson builds.
 */
public abstract class BaseRequest {
    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public abstract JSONObject toJson();
}
