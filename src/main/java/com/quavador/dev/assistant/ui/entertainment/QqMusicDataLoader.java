/*
 * Builds the QQ Music entertainment page as a JSONArray by pairing section templates from the
 * qq_music.json asset with items fetched through MusicClient. run() first gets a recommended
 * folder list and then a rank folder list. getRankSync sorts the rank folders into four group
 * arrays by exact id match against the rank tables. Only non-empty sections add their template
 * pair. Every MusicClient call here blocks on excute(), and the listener must be set before run(),
 * which delivers to it at most once.
 */
package com.quavador.dev.assistant.ui.entertainment;

import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.ListBody;

import android.content.Context;
import android.text.TextUtils;

import com.quavador.dev.assistant.ui.component.util.CellUtil;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.common.FileUtils;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QqMusicDataLoader implements Runnable {
    private static final String TAG = "QqMusicDataLoader";

    /**
     * An id in this table gets the song-list card built by loadDianFengRank. Ids in the other
     * three tables get a plain image card.
     */
    private static final String[] DIAN_FENG_RANK = {"4|10005", "26|10005", "427|10005", "34|10005", "23|10010", "58|10005", "301|10005"};
    private static final String[] DI_QU_RANK = {"5|10005", "6|10005", "3|10005", "16|10005", "17|10005", "59|10005", "61|10005"};
    private static final String[] TE_SE_RANK = {"60|10005", "28|10005", "57|10005", "29|10005", "52|10005", "36|10005"};
    private static final String[] QUAN_QIU_RANK = {"108|10005", "123|10005", "106|10005", "107|10005", "105|10005", "114|10005", "129|10005"};

    private Context context;
    private OnLoadFinish onLoadFinish;
    private Gson gson;
    private JSONArray dianfeng = new JSONArray();
    private JSONArray diqu = new JSONArray();
    private JSONArray tese = new JSONArray();
    private JSONArray quanqiu = new JSONArray();

    QqMusicDataLoader(Context context) {
        this.context = context;
        gson = new Gson();
    }

    void setOnLoadFinish(OnLoadFinish onLoadFinish) {
        this.onLoadFinish = onLoadFinish;
    }

    @Override
    public void run() {
        // With no listener nothing is fetched at all.
        if (onLoadFinish == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            // Indexes 2k and 2k+1 hold the header and the items holder for section k: recommend
            // first, then the four rank groups. A missing index raises JSONException as soon as a
            // non-empty section reaches it, and that ends in onFinish(null).
            JSONArray assertsArray = new JSONArray(new String(FileUtils.getAssertsFile(context, "qq_music.json")));
            JSONArray recommend = getRecommendSync();
            // Example: if recommendations are empty and only diqu has cards, the result is just
            // asset objects 4 and 5, with 5 carrying the diqu cards under "items".
            if (recommend.length() > 0) {
                array.put(assertsArray.getJSONObject(0))
                        .put(assertsArray.getJSONObject(1).put("items", recommend));
            }
            getRankSync();
            if (dianfeng.length() > 0) {
                array.put(assertsArray.getJSONObject(2))
                        .put(assertsArray.getJSONObject(3).put("items", dianfeng));
            }
            if (diqu.length() > 0) {
                array.put(assertsArray.getJSONObject(4))
                        .put(assertsArray.getJSONObject(5).put("items", diqu));
            }
            if (tese.length() > 0) {
                array.put(assertsArray.getJSONObject(6))
                        .put(assertsArray.getJSONObject(7).put("items", tese));
            }
            if (quanqiu.length() > 0) {
                array.put(assertsArray.getJSONObject(8))
                        .put(assertsArray.getJSONObject(9).put("items", quanqiu));
            }

            onLoadFinish.onFinish(array);

        } catch (Exception e) {
            e.printStackTrace();
            onLoadFinish.onFinish(null);
        } finally {
            // Clearing the listener makes any later run() return at once, so one setOnLoadFinish
            // yields at most one callback.
            onLoadFinish = null;
        }
    }

    /**
     * Makes one image-title card per song folder from folder query 3. The cover is the folder's
     * picUrl when set. Otherwise it is the first song's album cover, which costs one more blocking
     * songs query. If that folder has no songs, the empty picUrl is kept. A JSONException skips
     * only that one card.
     */
    private JSONArray getRecommendSync() throws Exception {
        JSONArray array = new JSONArray();
        List<Data.FolderInfo> rec = getFolder(3);
        for (Data.FolderInfo folderInfo : rec) {
            if (!folderInfo.isSongFolder()) {
                continue;
            }
            try {
                if (TextUtils.isEmpty(folderInfo.getPicUrl())) {
                    List<Data.Song> songs = getFolderSongs(folderInfo);
                    if (songs.isEmpty()) {
                        array.put(CellUtil.makeMusicImgTitle(
                                folderInfo.getId(), folderInfo.getPicUrl(), folderInfo.getMainTitle(), folderInfo.getType()));
                    } else {
                        array.put(CellUtil.makeMusicImgTitle(
                                folderInfo.getId(), songs.get(0).getAlbum().getCoverUri(), folderInfo.getMainTitle(), folderInfo.getType()));
                    }
                } else {
                    array.put(CellUtil.makeMusicImgTitle(
                            folderInfo.getId(), folderInfo.getPicUrl(), folderInfo.getMainTitle(), folderInfo.getType()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * Routes each song folder from folder query 2 to the first group whose table holds its id. Ids
     * in no table are only logged. Only DIAN_FENG_RANK folders cost a songs query.
     */
    private void getRankSync() throws Exception {
        List<Data.FolderInfo> rank = getFolder(2);

        // Sort each rank folder into its group by id
        for (Data.FolderInfo folderInfo : rank) {
            if (!folderInfo.isSongFolder()) {
                continue;
            }

            if (inRank(folderInfo.getId(), DIAN_FENG_RANK)) {
                loadDianFengRank(folderInfo);
                continue;
            } else if (inRank(folderInfo.getId(), DI_QU_RANK)) {
                loadOtherRank(diqu, folderInfo);
                continue;
            } else if (inRank(folderInfo.getId(), TE_SE_RANK)) {
                loadOtherRank(tese, folderInfo);
                continue;
            } else if (inRank(folderInfo.getId(), QUAN_QIU_RANK)) {
                loadOtherRank(quanqiu, folderInfo);
                continue;
            }

            ALog.i(TAG, "No in rank: " + folderInfo.getId() + ", " + folderInfo.getMainTitle());
        }
    }

    /**
     * Adds a card listing up to three title and singer entries under "content"; with five songs,
     * entries 0 to 2 are used. A folder whose songs query returns nothing adds no card. The
     * folder's picUrl wins over the first song's album cover.
     */
    private void loadDianFengRank(Data.FolderInfo folderInfo) {
        List<Data.Song> songs = getFolderSongs(folderInfo);
        if (songs.size() > 0) {
            try {
                JSONArray songsArray = new JSONArray();
                for (int i = 0, length = Math.min(3, songs.size()); i < length; ++i) {
                    songsArray.put(CellUtil.makeSong(songs.get(i).getTitle(), songs.get(i).getSinger().getTitle()));
                }
                String picUrl = songs.get(0).getAlbum().getCoverUri();
                if (!TextUtils.isEmpty(folderInfo.getPicUrl())) {
                    picUrl = folderInfo.getPicUrl();
                }
                JSONObject jsonObject = CellUtil.makeMusicImgList(folderInfo.getId(), picUrl, folderInfo.getMainTitle(), folderInfo.getType());
                jsonObject.put("content", songsArray);
                dianfeng.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses only the folder's own fields, so no songs query is made and an empty picUrl passes
     * through as is.
     */
    private void loadOtherRank(JSONArray array, Data.FolderInfo folderInfo) {
        try {
            array.put(CellUtil.makeMusicImg(folderInfo.getId(), folderInfo.getPicUrl(), folderInfo.getMainTitle(), folderInfo.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A thrown call error propagates up to run(). An unsuccessful response, a null body or null
     * data all give an empty list.
     */
    private List<Data.FolderInfo> getFolder(int type) throws Exception {
        Response<ListBody<Data.FolderInfo>> rec = MusicClient.get()
                .newCall(new Request.Builder().newQuery()
                        .host("com.tencent.qqmusic")
                        .type("folder").param(String.valueOf(type)).build())
                .excute();
        return rec.isSuccess() && rec.getBody() != null ? rec.getBody().getData() == null ? Collections.emptyList() : rec.getBody().getData() : Collections.emptyList();
    }

    /**
     * The whole folder, serialised by Gson, is the query param. Unlike getFolder, every failure
     * becomes an empty list, so one bad folder never aborts the page.
     */
    private List<Data.Song> getFolderSongs(Data.FolderInfo folderInfo) {
        try {
            Response<ListBody<Data.Song>> song = MusicClient.get()
                    .newCall(new Request.Builder().newQuery()
                            .host("com.tencent.qqmusic")
                            .type("songs")
                            .param(gson.toJson(folderInfo))
                            .build())
                    .excute();
            return song.isSuccess() && song.getBody() != null ? song.getBody().getData() == null ? Collections.emptyList() : song.getBody().getData() : Collections.emptyList();
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * Null or empty ids never match. Otherwise this is a linear scan with exact equality, so a
     * partial id does not count.
     */
    private boolean inRank(String id, String[] rankArray) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        for (String rank : rankArray) {
            if (rank.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public interface OnLoadFinish {
        void onFinish(JSONArray jsonArray);
    }

}
