/*
 * Holds package-private string and int constants for the music skill: dotted API and command
 * identifiers, Chinese spoken keywords for play modes and media control, and string error codes.
 * The class is final and has only static fields, so it is used purely through those fields.
 * Several values are prefixes or substrings of others, which matters to any code that matches them
 * with startsWith or contains rather than equals.
 */
package com.quavador.dev.speech.skill.music;

/**
 * 常量
 */
final class MusicConstant {

    /**
     * Each other search identifier below starts with this one plus a dot, so a startsWith test
     * against it matches every search variant; use equals to tell them apart.
     */
    static final String NATIVE_API_MUSIC_SEARCH = "com.quavador.music.search";
    static final String NATIVE_API_MUSIC_SEARCH_LOCAL = "com.quavador.music.search.local";
    static final String NATIVE_API_MUSIC_SEARCH_COLLECTION = "com.quavador.music.search.collection";
    static final String NATIVE_API_MUSIC_SEARCH_ALBUM = "com.quavador.music.search.album";
    static final String NATIVE_API_MUSIC_SEARCH_HISTORY = "com.quavador.music.search.history";

    static final String NATIVE_API_MUSIC_QUERY_PLAYLIST = "com.quavador.music.query.playlist";
    static final String NATIVE_API_MUSIC_INFO_CURRENT = "com.quavador.music.info.current";
    /**
     * This one does not use the shared "com.quavador.music." prefix, so a prefix test on that
     * string will not catch it.
     */
    static final String NATIVE_API_MUSIC_INFO_CURRENT_NEW = "audio.info.search";
    static final String NATIVE_API_OPEN_RECOMMEND = "com.quavador.music.open.recommend";

    /**
     * Commands share the com.quavador.music. prefix with the native API identifiers above, so that
     * prefix alone does not separate a command from a native API name.
     */
    static final String COMMAND_MUSIC_NEXT = "com.quavador.music.next";
    static final String COMMAND_MUSIC_PREVIOUS = "com.quavador.music.previous";
    static final String COMMAND_MUSIC_MODEL_RANDOM = "com.quavador.music.model.random";
    static final String COMMAND_MUSIC_MODEL_SINGLE = "com.quavador.music.model.single";
    static final String COMMAND_MUSIC_MODEL_INORDER = "com.quavador.music.model.inorder";
    static final String COMMAND_MUSIC_MODEL_NEXT = "com.quavador.music.model.next";
    static final String COMMAND_MUSIC_EXIT = "com.quavador.music.exit";
    /**
     * COMMAND_OPEN_MUSIC is a prefix of NATIVE_API_OPEN_RECOMMEND, so a startsWith check for it
     * would also match the recommend identifier unless that one is tested first.
     */
    static final String COMMAND_OPEN_MUSIC = "com.quavador.music.open";
    static final String COMMAND_SEARCH_PLAY_MUSIC = "com.quavador.music.searchAndPlay";

    static final String COMMAND_MUSIC_COLLECTION_ADD = "com.quavador.music.collection.add";
    static final String COMMAND_MUSIC_COLLECTION_REMOVE = "com.quavador.music.collection.remove";
    static final String COMMAND_MUSIC_PAUSE = "com.quavador.music.pause";
    static final String COMMAND_MUSIC_PLAY = "com.quavador.music.play";
    static final String COMMAND_MUSIC_CHANGE = "com.quavador.music.change";

    /**
     * LOOPLISTPLAY and LOOPLISTPLAY1 are two different phrases kept side by side, so a match on
     * one misses the other.
     */
    static final String RANDOMPLAY = "随机循环";
    static final String LOOPLISTPLAY = "循环播放";
    static final String LOOPLISTPLAY1 = "顺序循环";
    static final String REPEATER_PLAY = "重复播放";
    static final int ERR_NOT_SUPPORT = 78208;

    /**
     * PREV and NEXT are signed offset strings, -1 and +1, not spoken words like the constants
     * around them.
     */
    static final String PREV = "-1";
    static final String NEXT = "+1";
    static final String RESUME = "继续";

    /**
     * String error codes in lowercase snake_case, separate from the int ERR_NOT_SUPPORT above.
     */
    static final String ERROR_NO_LOGIN = "qq_no_login";
    static final String ERROR_NO_DATA = "no_data";
    static final String ERROR_NO_SUPPORT = "no_support";
    static final String ERROR_QQ_NO_INSTALL = "qq_no_installed";
    static final String ERROR_PLAY_FAILURE = "play_failure";
    static final String ERROR_QQ_DISCONNECTED = "qq_disconnected";
    /**
     * 播放控制
     */
    static final String NATIVE_API_MUSIC_MEDIA_CTRL_NEW = "media.ctrl";

    static final String MUSIC_NEXT = "下一首";
    static final String MUSIC_PREV = "上一首";
    static final String MUSIC_STOP = "停止";
    static final String MUSIC_PAUSE = "暂停";


    /**
     * 播放控制指令
     */
    static final String MEDIA_CTRL_MODE_CANCEL = "取消";
    static final String MEDIA_CTRL_MODE_STOP = "停止播放";
    /**
     * Several control words contain shorter ones: 播放 appears inside 停止播放, 随机播放, 顺序播放, 暂停播放 and
     * 重新播放, and 收藏 inside 取消收藏 and 收藏列表, so substring matching has to test the longer phrase
     * first.
     */
    static final String MEDIA_CTRL_MODE_PLAY = "播放";
    static final String MEDIA_CTRL_MODE_FAVORITE_LIST = "收藏列表";
    static final String MEDIA_CTRL_MODE_RANDOMPLAY = "随机播放";
    static final String MEDIA_CTRL_MODE_LOOPLISTPLAY = "列表循环";
    static final String MEDIA_CTRL_MODE_LOOPSINGLEPLAY = "单曲循环";
    static final String MEDIA_CTRL_MODE_UNCOLLECT = "取消收藏";
    static final String MEDIA_CTRL_MODE_COLLECT = "收藏";

    /**
     * 下一个 and 上一个 are alternatives to MUSIC_NEXT and MUSIC_PREV (下一首, 上一首), so a match on one
     * phrasing misses the other.
     */
    static final String MEDIA_CTRL_MODE_NEXT = "下一个";
    static final String MEDIA_CTRL_MODE_PREV = "上一个";


    static final String MEDIA_CTRL_MODE_DEFINITION = "清晰度";
    static final String MEDIA_CTRL_MODE_CHANGE = "切换";
    static final String MEDIA_CTRL_MODE_OPEN = "打开";
    static final String MEDIA_CTRL_MODE_CLOSE = "关闭";

    static final String MEDIA_CTRL_MODE_PLAY1 = "收听";
    static final String MEDIA_CTRL_MODE_PLAY2 = "演唱";
    static final String MEDIA_CTRL_MODE_PLAY3 = "查找";
    static final String MEDIA_CTRL_MODE_ORDERPLAY = "顺序播放";
    static final String MEDIA_CTRL_MODE_EXIT = "退出";
    static final String MEDIA_CTRL_MODE_PAUSE = "暂停播放";
    static final String MEDIA_CTRL_MODE_BARRAGE = "弹幕";
    static final String MEDIA_CTRL_MODE_FULLSCREEN = "全屏";
    static final String MEDIA_CTRL_MODE_REVERSE = "快退";
    static final String MEDIA_CTRL_MODE_SPEED = "快进";
    static final String MEDIA_CTRL_MODE_REPLAY = "重新播放";


}
