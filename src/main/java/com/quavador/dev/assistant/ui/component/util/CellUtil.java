/*
 * Static helpers that build JSONObject descriptions of cells and containers, each tagged with a
 * "type" value. Every call returns a new object. makeContainer returns a container whose items
 * array starts empty, for the caller to fill with cells from the item builders.
 */
package com.quavador.dev.assistant.ui.component.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cell JSON 构造工具类
 */
public class CellUtil {

    public static JSONObject makeHeader(String title) throws JSONException {
        JSONObject itemJson = new JSONObject()
                .put("title", title)
                .put("type", "header");
        return itemJson;
    }

    /**
     * makeMusicImgTitle, makeMusicImgList and makeMusicImg write the same keys and differ only in
     * their type string; isSongFolder is always true.
     */
    public static JSONObject makeMusicImgTitle(String id, String picUrl, String mainTitle, int qqType) throws JSONException {
        JSONObject itemJson = new JSONObject();
        itemJson.put("id", id)
                .put("picUrl", picUrl)
                .put("mainTitle", mainTitle)
                .put("isSongFolder", true)
                .put("qqType", qqType)
                .put("type", "music-img-title");
        return itemJson;
    }

    public static JSONObject makeMusicImgList(String id, String picUrl, String mainTitle, int qqType) throws JSONException {
        JSONObject itemJson = new JSONObject();
        itemJson.put("id", id)
                .put("picUrl", picUrl)
                .put("mainTitle", mainTitle)
                .put("isSongFolder", true)
                .put("qqType", qqType)
                .put("type", "music-img-list");
        return itemJson;
    }

    /**
     * This item has no type key and carries only the song and singer fields.
     */
    public static JSONObject makeSong(String song, String singer) throws JSONException {
        JSONObject itemJson = new JSONObject()
                .put("song", song)
                .put("singer", singer);
        return itemJson;
    }

    public static JSONObject makeMusicImg(String id, String picUrl, String mainTitle, int qqType) throws JSONException {
        JSONObject itemJson = new JSONObject();
        itemJson.put("id", id)
                .put("picUrl", picUrl)
                .put("mainTitle", mainTitle)
                .put("isSongFolder", true)
                .put("qqType", qqType)
                .put("type", "music-img");
        return itemJson;
    }

    public static JSONObject makeContainer(String type, int[] margin) throws JSONException {
        // slide container
        JSONObject containerJson = new JSONObject();
        containerJson.put("type", type);
        // With org.json, putting a null value removes the key, so a null margin gives an empty
        // style object; margin {10,0,10,0} gives "margin":[10,0,10,0].
        JSONObject style = new JSONObject().put("margin", margin == null ? null : new JSONArray(margin));
        containerJson.put("style", style);
        JSONArray items = new JSONArray();
        // Left empty; the caller adds cells to this array after the container is returned.
        containerJson.put("items", items);
        return containerJson;
    }
}
