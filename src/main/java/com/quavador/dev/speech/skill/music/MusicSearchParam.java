/*
 * Collects eleven optional music search fields in one shared instance and joins the non-null ones
 * into a space-separated search key. Callers fill it through obtain, which overwrites every field
 * and clears the cached key, then read getSearchKey or isOnlyAlbum. Because obtain always returns
 * the same object, a reference kept from an earlier call sees the newest values.
 */
package com.quavador.dev.speech.skill.music;

/**
 * 音乐搜素参数
 */
public class MusicSearchParam {

    private static final char SEARCH_SEPERATOR = ' ';
    public String song; /**< 歌名*/
    public String singer; /**< 歌手 */
    public String type; /**< 类型*/
    public String album; /**< 专辑*/
    public String language; /**< 语言*/
    public String style; /**< 风格*/
    public String sex; /**< 性别*/
    public String film; /**< 影视剧*/
    public String age; /**< 年代*/
    public String themesong; /**< 主题曲*/
    public String musicalInstrument; /**< 乐器*/

    private static final MusicSearchParam mInstance = new MusicSearchParam();
    /**
     * Cached result of createSearchKey; null means not yet built. Writing a public field directly
     * does not clear it; only obtain does.
     */
    private String searchKey;

    private MusicSearchParam() {

    }

    /**
     * 获取搜素关键字
     */
    public String getSearchKey() {
        if (searchKey == null) {
            searchKey = createSearchKey();
        }
        return searchKey;
    }

    public boolean isOnlyAlbum() {
        // True only when album is the sole non-null field among those tested; an empty string
        // still counts as set.
        return song == null
                && singer == null
                && type == null
                && album != null
                && language == null
                && style == null
                && sex == null
                && film == null
                && age == null
                && themesong == null;
    }

    /**
     * Appends each non-null field followed by a space, in declaration order, then drops the final
     * space. For song "A" and singer "B" the builder holds "A B " and the result is "A B"; with
     * every field null the result is "".
     */
    private String createSearchKey() {
        StringBuilder sb = new StringBuilder();
        if (song != null) {
            sb.append(song);
            sb.append(SEARCH_SEPERATOR);
        }
        if (singer != null) {
            sb.append(singer);
            sb.append(SEARCH_SEPERATOR);
        }
        if (type != null) {
            sb.append(type);
            sb.append(SEARCH_SEPERATOR);
        }
        if (album != null) {
            sb.append(album);
            sb.append(SEARCH_SEPERATOR);
        }
        if (language != null) {
            sb.append(language);
            sb.append(SEARCH_SEPERATOR);
        }
        if (style != null) {
            sb.append(style);
            sb.append(SEARCH_SEPERATOR);
        }
        if (sex != null) {
            sb.append(sex);
            sb.append(SEARCH_SEPERATOR);
        }
        if (film != null) {
            sb.append(film);
            sb.append(SEARCH_SEPERATOR);
        }
        if (age != null) {
            sb.append(age);
            sb.append(SEARCH_SEPERATOR);
        }
        if (themesong != null) {
            sb.append(themesong);
            sb.append(SEARCH_SEPERATOR);
        }
        if (musicalInstrument != null) {
            sb.append(musicalInstrument);
            sb.append(SEARCH_SEPERATOR);
        }
        int len = sb.length();
        if (len > 0) {
            return sb.substring(0, len - 1);
        } else {
            return "";
        }
    }

    public static MusicSearchParam obtain(
            String song,
            String singer,
            String type,
            String album,
            String language,
            String style,
            String sex,
            String film,
            String age,
            String themesong,
            String musicalInstrument) {
        // Every field is assigned, nulls included, so values from the previous call never carry
        // over.
        mInstance.song = song;
        mInstance.singer = singer;
        mInstance.type = type;
        mInstance.album = album;
        mInstance.language = language;
        mInstance.style = style;
        mInstance.sex = sex;
        mInstance.film = film;
        mInstance.age = age;
        mInstance.themesong = themesong;
        mInstance.musicalInstrument = musicalInstrument;
        mInstance.searchKey = null; // reset search key

        return mInstance;
    }
}
