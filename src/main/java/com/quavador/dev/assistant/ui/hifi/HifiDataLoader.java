/*
 * Converts music-service beans into Tangram card JSON and into player song lists. The is*
 * predicates classify an index menu by its pattern and more-type strings, and a caller then
 * appends generateHead plus either generateAlbum or generateTop3 to its page array. Each generate*
 * method builds a container object with a "type" and an "items" array of cells, and most also add
 * a "style" with a four-slot margin; any JSONException turns the result into null. themeToSong and
 * musicToSong flatten pack and album beans into Data.Song objects for playback.
 */
package com.quavador.dev.assistant.ui.hifi;

import ai.dui.app.musicbiz.api.model.Data;

import com.quavador.dca.resource.bean.hifi.AlbumDetail;
import com.quavador.dca.resource.bean.hifi.IndexBean;
import com.quavador.dca.resource.bean.hifi.MenuBean;
import com.quavador.dca.resource.bean.hifi.PackDetail;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HifiDataLoader {
    /**
     * True only for the five grid patterns listed, matched ignoring case, together with a
     * more-type of album in any case; e.g. ("H2X2", "Album") is true and ("h3x1", "album") is
     * false. A null argument throws NullPointerException, since equalsIgnoreCase is called on it.
     */
    public static boolean isAlbum(String pattern, String moretype) {
        return (pattern.equalsIgnoreCase("h1x1")
                || pattern.equalsIgnoreCase("h2x1")
                || pattern.equalsIgnoreCase("h2x2")
                || pattern.equalsIgnoreCase("h3x2")
                || pattern.equalsIgnoreCase("h3x3"))
                && moretype.equalsIgnoreCase("album");
    }

    /**
     * Same scheme as isAlbum, but for the two list patterns h3x1 and l1 with a more-type of
     * musiclist, so no pair of arguments satisfies both predicates.
     */
    public static boolean isMusicList(String pattern, String moretype) {
        return (pattern.equalsIgnoreCase("h3x1")
                || pattern.equalsIgnoreCase("l1"))
                && moretype.equalsIgnoreCase("musiclist");
    }


    public static boolean isDayRecommend(String type) {
        return type.equalsIgnoreCase("rc");
    }

    public static boolean isBanner(String type) {
        return type.equalsIgnoreCase("banner");
    }


    /**
     * Builds a one-column card holding a single "header" cell; its id and menuType are what a
     * click on the header reads back to open the matching list.
     */
    public static JSONObject generateHead(IndexBean.MenusBean menusBean) {
        JSONObject subRootJson = new JSONObject();
        JSONArray subItemsJson = new JSONArray();
        try {
            subRootJson.put("type", "container-oneColumn");
            JSONObject typeJson = new JSONObject();
            typeJson.put("title", menusBean.getMenuname());
            // The more label is added only when the menu reports more content; otherwise the key
            // is absent from the cell.
            if (menusBean.isHasmore()) {
                typeJson.put("more", "更多");
            }
            typeJson.put("id", menusBean.getMenuid());
            typeJson.put("menuType", menusBean.getMoretype());
            typeJson.put("type", "header");
            subItemsJson.put(0, typeJson);

            JSONObject typeMargin = new JSONObject();
            JSONArray margins = new JSONArray();
            // Margins are written by index into a four-slot array; 16 and 20 alternate here, while
            // the album and top-3 cards use 0 and 20 and the menu card uses 20 on every side.
            margins.put(0, 16);
            margins.put(1, 20);
            margins.put(2, 16);
            margins.put(3, 20);
            typeMargin.put("margin", margins);
            subRootJson.put("style", typeMargin);

            subRootJson.put("items", subItemsJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return subRootJson;
    }

    /**
     * Builds an album page's one-column head card from a MenuBean menu; the cover comes from the
     * first menu-content entry, so an empty content list throws IndexOutOfBoundsException, which
     * the JSONException handler does not catch.
     */
    public static JSONObject generateAlbumHead(MenuBean.MenusBean menusBean) {
        JSONObject subRootJson = new JSONObject();
        JSONArray subItemsJson = new JSONArray();
        try {
            subRootJson.put("type", "container-oneColumn");
            JSONObject typeJson = new JSONObject();
            typeJson.put("mainTitle", menusBean.getMenuname());

            typeJson.put("contentId", menusBean.getMenuid());
            typeJson.put("type", "hifi-album-head");
            typeJson.put("coverUrl", menusBean.getMenuContent().get(0).getImgurl());
            subItemsJson.put(0, typeJson);

            subRootJson.put("items", subItemsJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return subRootJson;
    }

    /**
     * Emits one "hifi-music-img-title" cell per slider entry, with no cap, laid out in three
     * columns; a click on such a cell reads its contentId, mainTitle and picUrl.
     */
    public static JSONObject generateAlbum(IndexBean.MenusBean menusBean) {
        JSONObject subRootJson = new JSONObject();
        JSONArray subItemsJson = new JSONArray();
        try {
            subRootJson.put("type", "container-threeColumn");
            for (int i = 0; i < menusBean.getSliderContent().size(); i++) {
                JSONObject typeJson = new JSONObject();
                typeJson.put("mainTitle", menusBean.getSliderContent().get(i).getContentTitle());
                typeJson.put("artist", menusBean.getSliderContent().get(i).getArtistName());
                typeJson.put("picUrl", menusBean.getSliderContent().get(i).getImgUrl());
                typeJson.put("type", "hifi-music-img-title");
                typeJson.put("contentId", menusBean.getSliderContent().get(i).getContentId());
                subItemsJson.put(i, typeJson);
            }
            subRootJson.put("items", subItemsJson);

            JSONObject typeMargin = new JSONObject();
            JSONArray margins = new JSONArray();
            margins.put(0, 0);
            margins.put(1, 20);
            margins.put(2, 0);
            margins.put(3, 20);
            typeMargin.put("margin", margins);
            typeMargin.put("vGap", 10);
            typeMargin.put("hGap", 10);
            subRootJson.put("style", typeMargin);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return subRootJson;
    }

    /**
     * Builds a single "hifi-music-list" cell from the first slider entry, so the slider must not
     * be empty; the fragment skips empty menus before calling.
     */
    public static JSONObject generateTop3(Gson gson, IndexBean.MenusBean menusBean, PackDetail packDetail) {
        JSONObject subRootJson = new JSONObject();
        JSONArray subItemsJson = new JSONArray();
        try {
            subRootJson.put("type", "container-oneColumn");
            JSONObject typeJson = new JSONObject();
            typeJson.put("mainTitle", menusBean.getSliderContent().get(0).getContentTitle());
            typeJson.put("picUrl", menusBean.getSliderContent().get(0).getImgUrl());
            typeJson.put("type", "hifi-music-list");
            typeJson.put("contentId", menusBean.getSliderContent().get(0).getContentId());

            // The whole pack is stored as a JSON string so that a click on a song can rebuild the
            // full play list with Gson without another request.
            typeJson.put("data", gson.toJson(packDetail));
            // Numbered keys start at 1 and stop after three songs; with five items the cell gets
            // title1 to title3, while with two items only title1 and title2 are written.
            for (int i = 0; i < Math.min(packDetail.getMusicListItems().size(), 3); i++) {
                typeJson.put("title" + (i + 1), packDetail.getMusicListItems().get(i).getName());
                typeJson.put("artist" + (i + 1), packDetail.getMusicListItems().get(i).getArtist());
                typeJson.put("image" + (i + 1), packDetail.getMusicListItems().get(i).getAlbumimg());
                typeJson.put("albumId" + (i + 1), packDetail.getMusicListItems().get(i).getAlbumid());

            }
            subItemsJson.put(0, typeJson);
            subRootJson.put("items", subItemsJson);

            JSONObject typeMargin = new JSONObject();
            JSONArray margins = new JSONArray();
            margins.put(0, 0);
            margins.put(1, 20);
            margins.put(2, 0);
            margins.put(3, 20);
            typeMargin.put("margin", margins);
            typeMargin.put("vGap", 10);
            typeMargin.put("hGap", 10);
            subRootJson.put("style", typeMargin);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return subRootJson;
    }

    /**
     * Like generateAlbum, but fed by a MenuBean's content list, capped at its first three entries,
     * with contentId taken from each entry's album id.
     */
    public static JSONObject generateMenu(MenuBean.MenusBean menusBean) {
        JSONObject subRootJson = new JSONObject();
        JSONArray subItemsJson = new JSONArray();
        try {
            subRootJson.put("type", "container-threeColumn");
            for (int i = 0; i < Math.min(menusBean.getMenuContent().size(), 3); i++) {
                JSONObject typeJson = new JSONObject();
                typeJson.put("mainTitle", menusBean.getMenuContent().get(i).getName());
                typeJson.put("artist", menusBean.getMenuContent().get(i).getArtistname());
                typeJson.put("picUrl", menusBean.getMenuContent().get(i).getImgurl());
                typeJson.put("type", "hifi-music-img-title");
                typeJson.put("contentId", menusBean.getMenuContent().get(i).getAlbumId());
                subItemsJson.put(i, typeJson);
            }
            subRootJson.put("items", subItemsJson);

            JSONObject typeMargin = new JSONObject();
            JSONArray margins = new JSONArray();
            margins.put(0, 20);
            margins.put(1, 20);
            margins.put(2, 20);
            margins.put(3, 20);
            typeMargin.put("margin", margins);
            typeMargin.put("vGap", 10);
            typeMargin.put("hGap", 10);
            subRootJson.put("style", typeMargin);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return subRootJson;
    }

    /**
     * Maps each pack item to a Data.Song in input order; an empty list yields an empty list.
     */
    public static List<Data.Song> themeToSong(List<PackDetail.MusicListItemsBean> musicList) {
        List<Data.Song> songs = new ArrayList<>();
        for (PackDetail.MusicListItemsBean item : musicList) {
            Data.Song song = new Data.Song();
            // The numeric id is stringified into both id and mid; e.g. 42 becomes "42" for each.
            song.setId(item.getId() + "");
            song.setMid(item.getId() + "");
            song.setTitle(item.getName());
            // The loop does not stop at a match, so when several audio files have category id 1
            // the last one's URL wins, and with none the URL is left unset.
            for (int i = 0; i < item.getAudioFileList().size(); i++) {
                if (item.getAudioFileList().get(i).getAudioCategoryId() == 1) {
                    song.setUrl(item.getAudioFileList().get(i).getMusicUrl());
                }
            }

            Data.Singer singer = new Data.Singer();
            // Singer and album ids are fixed at 0; only their titles and the album cover are
            // filled from the item.
            singer.setId(0L);
            singer.setTitle(item.getArtist());
            song.setSinger(singer);

            Data.Album album = new Data.Album();
            album.setId(0L);
            album.setCoverUri(item.getAlbumimg());
            album.setTitle(item.getAlbumname());
            song.setAlbum(album);
            songs.add(song);
        }
        return songs;
    }

    /**
     * Flattens only the first disk of an album; a null or empty disk list returns an empty list
     * rather than failing.
     */
    public static List<Data.Song> musicToSong(AlbumDetail albumDetail) {
        List<Data.Song> songs = new ArrayList<>();
        if (albumDetail.getDisks() != null && albumDetail.getDisks().size() > 0) {
            for (AlbumDetail.DisksBean.MusicsBean item : albumDetail.getDisks().get(0).getMusics()) {
                Data.Song song = new Data.Song();
                song.setId(item.getId() + "");
                song.setMid(item.getId() + "");
                song.setTitle(item.getName());
                // Takes the first audio file regardless of category, unlike themeToSong, so a
                // track with an empty audio list throws IndexOutOfBoundsException.
                song.setUrl(item.getAudioFileList().get(0).getMusicUrl());
                Data.Singer singer = new Data.Singer();
                singer.setId(0L);
                singer.setTitle(item.getArtist());
                song.setSinger(singer);
                Data.Album album = new Data.Album();
                album.setId(0L);
                album.setCoverUri(item.getAlbumimg());
                album.setTitle(item.getAlbumname());
                song.setAlbum(album);
                songs.add(song);
            }
        }
        return songs;
    }
}
