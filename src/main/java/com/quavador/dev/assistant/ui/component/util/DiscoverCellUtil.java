/*
 * Fills the layout template read from the bundled discover.json asset with live data. The first
 * overload replaces the items of entry 0 with one banner cell per carousel. The second replaces
 * the items of entry 1 with a single music card and returns the same array it receives, so the
 * result of the first can be passed straight into it.
 */
package com.quavador.dev.assistant.ui.component.util;

import android.content.Context;
import android.util.Log;

import com.quavador.dca.entity.home.Carousel;
import com.quavador.dca.resource.bean.hifi.AlbumDetail;
import com.quavador.dev.core.common.FileUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverCellUtil {

    private static final String TAG = "DiscoverCellUtil";

    public static JSONArray makeJsonArray(Context context, List<Carousel> carouselList) {
        // On a JSONException this is still returned: it is null if the asset failed to parse, or
        // the partly filled array if a later step failed.
        JSONArray jarr = null;
        try {
            jarr = new JSONArray(new String(FileUtils.getAssertsFile(context, "discover.json")));
            Log.e(TAG, "jsonArray : " + jarr);
            JSONObject jsonObj = jarr.getJSONObject(0);

            // set data
            JSONArray items = new JSONArray();
            // An empty carousel list leaves entry 0 with an empty items array.
            for (Carousel carousel : carouselList) {
                JSONObject itemJson = new JSONObject();
                itemJson.put("type", "discoverBanner");
                itemJson.put("imageUrl", carousel.getImgUrl());
                itemJson.put("id", carousel.getId());
                items.put(itemJson);
            }
            // This replaces any items the template already held for entry 0.
            jsonObj.put("items", items);
        } catch (JSONException e) {
            Log.e(TAG, "error : " + e.getMessage());
            e.printStackTrace();
        }
        return jarr;
    }

    public static JSONArray makeJsonArray(JSONArray jarr, AlbumDetail.DisksBean.MusicsBean music) {
        try {
            // If entry 1 is missing, this throws JSONException, which is caught, and the array
            // comes back unchanged.
            JSONObject jsonObj = jarr.getJSONObject(1);

            // set data
            JSONArray items = new JSONArray();

            JSONObject itemJson = new JSONObject();
            itemJson.put("type", "DiscoverMusicCard");
            itemJson.put("imageUrl", music.getAlbumimg());
            itemJson.put("name", music.getName());
            itemJson.put("artist", music.getArtist());
            items.put(itemJson);
            jsonObj.put("items", items);
        } catch (JSONException e) {
            Log.e(TAG, "error : " + e.getMessage());
            e.printStackTrace();
        }
        return jarr;
    }
}
