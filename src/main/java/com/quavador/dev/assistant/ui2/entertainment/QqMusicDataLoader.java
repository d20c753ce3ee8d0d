/*
 * Builds the JSON array for the music page. It reads a template array from the qq_music.json asset
 * and replaces the items of its entries at indices 1, 3, 5, 7 and 9 with data queried from the
 * music client. run() first gets recommended folders through getRecommendSync. It then gets rank
 * folders through getRankSync, which sorts them into four arrays by matching their ids against the
 * fixed lists below. Every query returns its response directly, so run() blocks on the calling
 * thread until all queries finish. The listener is called once with the result and then cleared.
 */
package com.quavador.dev.assistant.ui2.entertainment;

import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.ListBody;

import android.content.Context;
import android.text.TextUtils;

import com.quavador.dev.assistant.ui2.component.util.CellUtil;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.common.FileUtils;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QqMusicDataLoader implements Runnable {

    /**
     * Each rank list holds folder ids that inRank compares by exact string equality; a song folder
     * whose id is in none of the four lists is only logged.
     */
    private static final String[] DIAN_FENG_RANK = {
            "4|10005", "26|10005", "427|10005", "34|10005",
            "23|10010", "58|10005", "301|10005",
    };
    private static final String[] DI_QU_RANK = {
            "5|10005", "6|10005", "3|10005", "16|10005",
            "17|10005", "59|10005", "61|10005",
    };
    private static final String[] TE_SE_RANK = {
            "60|10005", "28|10005", "57|10005", "29|10005",
            "52|10005", "36|10005",
    };
    private static final String[] QUAN_QIU_RANK = {
            "108|10005", "123|10005", "106|10005", "107|10005",
            "105|10005", "114|10005",
    };
    private static final String TAG = "QqMusicDataLoader";
    private Context context;
    private Gson gson;
    /**
     * Cleared at the end of run(), so each listener is called at most once; while it is null,
     * run() returns at once and does no loading.
     */
    private OnLoadFinish onLoadFinish;

    /**
     * These arrays are filled by getRankSync, which starts each run with new empty arrays, so
     * another run after a new listener is set does not append to the previous entries.
     */
    private JSONArray dianfeng = new JSONArray();
    private JSONArray diqu = new JSONArray();
    private JSONArray tese = new JSONArray();
    private JSONArray quanqiu = new JSONArray();

    QqMusicDataLoader(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    void setOnLoadFinish(OnLoadFinish listener) {
        this.onLoadFinish = listener;
    }

    @Override
    public void run() {
        if (onLoadFinish == null) return;

        JSONArray recArray = null;
        try {
            // The indices used below must exist in this asset and hold JSON objects, otherwise
            // getJSONObject throws and the listener receives null.
            JSONArray musicArray = new JSONArray(new String(FileUtils.getAssertsFile(context, "qq_music.json")));
            JSONArray recommendArray = getRecommendSync();
            // The recommend items are replaced even when the fetched array is empty, unlike the
            // rank entries below.
            musicArray.getJSONObject(1).put("items", recommendArray);
            getRankSync();

            // A rank group that got no folders keeps the template's own items instead of being
            // emptied.
            if (dianfeng.length() > 0) musicArray.getJSONObject(3).put("items", dianfeng);
            if (diqu.length() > 0) musicArray.getJSONObject(5).put("items", diqu);
            if (tese.length() > 0) musicArray.getJSONObject(7).put("items", tese);
            if (quanqiu.length() > 0) musicArray.getJSONObject(9).put("items", quanqiu);
            recArray = musicArray;
        } catch (JSONException e) {
            // the listener receives null on malformed data
        }
        // Called on whichever thread ran run(), which is not necessarily the main thread.
        onLoadFinish.onFinish(recArray);
        onLoadFinish = null;
    }

    /**
     * 为您推荐
     */
    private JSONArray getRecommendSync() {
        // Queries folder type 3 and makes one image-title cell per song folder, skipping all other
        // folders; a cell whose JSON building throws is dropped and the loop continues.
        JSONArray array = new JSONArray();
        List<Data.FolderInfo> songs = getFolder(3);
        for (Data.FolderInfo song : songs) {
            if (!song.isSongFolder()) continue;
            try {
                // The picture is the folder's own URL if it is non-empty; otherwise it is the
                // album cover of the folder's first song, which costs one more query; with no
                // songs the empty URL is used as is.
                if (TextUtils.isEmpty(song.getPicUrl())) {
                    List<Data.Song> songList = getFolderSongs(song);
                    if (songList.isEmpty()) {
                        array.put(CellUtil.makeMusicImgTitle(song.getId(), song.getPicUrl(), song.getMainTitle(), song.getType()));
                    } else {
                        array.put(CellUtil.makeMusicImgTitle(song.getId(), songList.get(0).getAlbum().getCoverUri(), song.getMainTitle(), song.getType()));
                    }
                } else {
                    array.put(CellUtil.makeMusicImgTitle(song.getId(), song.getPicUrl(), song.getMainTitle(), song.getType()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * 获取歌曲榜
     */
    private void getRankSync() {
        dianfeng = new JSONArray();
        diqu = new JSONArray();
        tese = new JSONArray();
        quanqiu = new JSONArray();
        // Folder type 2 lists the rank folders; each song folder goes to the first group whose
        // list contains its id, checked in the order DIAN_FENG_RANK, DI_QU_RANK, TE_SE_RANK,
        // QUAN_QIU_RANK.
        List<Data.FolderInfo> songs = getFolder(2);
        for (Data.FolderInfo song : songs) {
            if (!song.isSongFolder()) {
                continue;
            }
            if (inRank(song.getId(), DIAN_FENG_RANK)) {
                loadDianFengRank(song);
            } else if (inRank(song.getId(), DI_QU_RANK)) {
                loadOtherRank(diqu, song);
            } else if (inRank(song.getId(), TE_SE_RANK)) {
                loadOtherRank(tese, song);
            } else if (inRank(song.getId(), QUAN_QIU_RANK)) {
                loadOtherRank(quanqiu, song);
            } else {
                ALog.i(TAG, "No in rank: " + song.getId() + ", " + song.getMainTitle());
            }
        }
    }

    /**
     * Fetches the folder's songs and adds one image-list cell to dianfeng whose content holds the
     * title and singer of up to the first three songs. With 5 songs it lists 3, with 2 it lists 2,
     * and with none the folder is skipped. The cover is the folder picture if non-empty, else the
     * first song's album cover.
     */
    private void loadDianFengRank(Data.FolderInfo folder) {
        List<Data.Song> songs = getFolderSongs(folder);
        if (songs.size() > 0) {
            try {
                JSONArray topArray = new JSONArray();
                int size = Math.min(3, songs.size());
                for (int m = 0; m < size; m++) {
                    topArray.put(CellUtil.makeSong(songs.get(m).getTitle(), songs.get(m).getSinger().getTitle()));
                }
                String coverUrl = songs.get(0).getAlbum().getCoverUri();
                JSONObject topObject = CellUtil.makeMusicImgList(folder.getId(), !TextUtils.isEmpty(folder.getPicUrl()) ? folder.getPicUrl() : coverUrl, folder.getMainTitle(), folder.getType());
                topObject.put("content", topArray);
                dianfeng.put(topObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These groups get only the folder's own id, picture, title and type, with no song query.
     */
    private void loadOtherRank(JSONArray array, Data.FolderInfo folder) {
        try {
            array.put(CellUtil.makeMusicImg(folder.getId(), folder.getPicUrl(), folder.getMainTitle(), folder.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronously queries the folders of the given type, sent as a decimal string parameter.
     * Returns an empty list on an unsuccessful response, a null body, null data or any exception,
     * so callers can iterate without a null check.
     */
    private List<Data.FolderInfo> getFolder(int type) {
        try {
            Response response = MusicClient.get().newCall(new Request.Builder()
                    .newQuery()
                    .host("com.tencent.qqmusic")
                    .type("folder")
                    .param(String.valueOf(type))
                    .build())
                    .excute();
            if (response.isSuccess() && response.getBody() != null) {
                List<Data.FolderInfo> list = ((ListBody<Data.FolderInfo>) response.getBody()).getData();
                return null == list ? Collections.emptyList() : list;
            } else {
                return Collections.emptyList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * Uses the same query pattern for the songs of one folder, with the whole folder serialized by
     * Gson as the parameter, and also returns an empty list instead of null on every failure.
     */
    private List<Data.Song> getFolderSongs(Data.FolderInfo folder) {
        try {
            Response response = MusicClient.get().newCall(new Request.Builder()
                    .newQuery()
                    .host("com.tencent.qqmusic")
                    .type("songs")
                    .param(gson.toJson(folder))
                    .build())
                    .excute();
            if (response.isSuccess() && response.getBody() != null) {
                List<Data.Song> songs = ((ListBody<Data.Song>) response.getBody()).getData();
                return null == songs ? Collections.emptyList() : songs;
            } else {
                return Collections.emptyList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * A null or empty id never matches; any other id matches only an entry equal to it as a whole
     * string.
     */
    private boolean inRank(String id, String[] ranks) {
        if (TextUtils.isEmpty(id)) return false;
        for (String rank : ranks) {
            if (rank.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the finished page array, or null when reading the asset or building the JSON threw
     * a JSONException.
     */
    public interface OnLoadFinish {
        void onFinish(JSONArray data);
    }
}
