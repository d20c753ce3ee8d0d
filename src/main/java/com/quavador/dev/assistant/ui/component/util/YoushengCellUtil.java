/*
 * Turns a list of ChildBatch groups into a JSON array of cells built from three bundled templates.
 * The output starts with one module object that lists the group names, followed by a header and a
 * body object for each group, so n groups produce 1 + 2n entries. The header and body templates
 * are read once as strings and parsed again for every group, so no two entries share an object.
 */
package com.quavador.dev.assistant.ui.component.util;

import android.content.Context;
import android.util.Log;

import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dev.core.common.FileUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoushengCellUtil {

    public static JSONArray makeJsonArray(Context context, List<ChildBatch> childBatchList) throws JSONException {
        JSONArray jsonArray = new JSONArray();

        // header module
        String youshengJson = new String(FileUtils.getAssertsFile(context, "yousheng_module.json"));
        JSONObject module = new JSONObject(youshengJson);

        JSONArray moduleItems = new JSONArray();

        // Only the first seven batches get their own module entry. If an eighth batch exists, a
        // "全部" entry with id "-1" and that batch's album type is added and the loop stops, so 10
        // batches give 8 entries and 7 batches give 7.
        for (int i = 0; i < childBatchList.size(); i++) {
            final ChildBatch batch = childBatchList.get(i);
            // only show 7 mouldName
            if (i >= 7) {
                moduleItems.put(makeModule("全部", "-1", batch.getAlbumType()));
                break;
            }
            moduleItems.put(makeModule(batch.getMouldName(), batch.getId(), batch.getAlbumType()));

            // moduleItems is the same array each time, so the entry added just before the break
            // still appears; with an empty list this never runs and the template keeps its own
            // items.
            module.put("items", moduleItems);
        }
        jsonArray.put(module);

        // header item
        String header = new String(FileUtils.getAssertsFile(context, "yousheng_header.json"));
        String body = new String(FileUtils.getAssertsFile(context, "yousheng_body.json"));

        // Unlike the module list, this loop covers every batch, including those after the seventh.
        for (ChildBatch childBatch : childBatchList) {
            JSONObject headerObj = new JSONObject(header);
            JSONArray headerItems = new JSONArray();
            // showMore is always true here, so every group header gets the "more" key.
            headerItems.put(makeHeader(childBatch.getId(), childBatch.getMouldName(), true, childBatch.getAlbumType()));
            headerObj.put("items", headerItems);
            jsonArray.put(headerObj);

            // body item (data)
            JSONObject bodyObj = new JSONObject(body);
            JSONArray bodyItems = new JSONArray();
            List<AlbumBean> data = childBatch.getData();
            for (AlbumBean datum : data) {
                bodyItems.put(makeMusicImgTitle(datum.getId(), datum.getFront_url(), datum.getName(),
                        datum.getSource(), datum.getType(), childBatch.getAlbumType()));
            }
            bodyObj.put("items", bodyItems);
            jsonArray.put(bodyObj);
        }

        return jsonArray;
    }

    /**
     * The information field carries the batch's album type, both for group entries and for the
     * "全部" entry.
     */
    public static JSONObject makeModule(String moduleName, String id, String information) throws JSONException {
        JSONObject itemJson = new JSONObject();
        itemJson.put("moduleName", moduleName)
                .put("id", id)
                .put("type", "module")
                .put("information", information);
        return itemJson;
    }

    /**
     * 生成 header item
     *
     * @param id
     * @param title
     * @param showMore
     * @return
     * @throws JSONException
     */
    public static JSONObject makeHeader(String id, String title, boolean showMore, String information) throws JSONException {
        Log.d("xxx", "makeHeader : " + information);
        JSONObject itemJson = new JSONObject();
        itemJson.put("title", title)
                .put("id", id)
                .put("type", "header")
                .put("information", information);
        // The "more" key is present only when showMore is true; otherwise the header has just
        // title, id, type and information.
        if (showMore) {
            itemJson.put("more", "更多");
        }
        return itemJson;
    }

    /**
     * 生成 body item(music-img-title)
     *
     * @return
     * @throws JSONException
     */
    public static JSONObject makeMusicImgTitle(String id, String picUrl, String mainTitle, String source, String albumType, String information) throws JSONException {
        // Uses the same music-img-title type as CellUtil, but with source, albumType and
        // information keys instead of isSongFolder and qqType.
        JSONObject itemJson = new JSONObject();
        itemJson.put("id", id)
                .put("picUrl", picUrl)
                .put("mainTitle", mainTitle)
                .put("source", source)
                .put("albumType", albumType)
                .put("information", information)
                .put("type", "music-img-title");
        return itemJson;
    }


}
