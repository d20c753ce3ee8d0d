/*
 * Stores app preferences in the application's default SharedPreferences, with one getter and
 * setter pair per key for connection, music, Wechat message, launch, ear and map options. Getters
 * return a fixed default when a key is absent. Setters write through apply(), which updates the
 * in-memory values at once and persists them to disk asynchronously. The guide and token checks
 * compare a stored int against a constant, so raising the constant triggers them again. The class
 * is marked @Singleton.
 */
package com.quavador.dev.assistant.repo;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quavador.dev.assistant.common.QuickCommand;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppSettings {
    /**
     * Preference key strings; renaming one leaves the old value stored under the old key, so the
     * setting falls back to its default.
     */
    private static final String KEY_AUTO_CONNECT_QPLAY = "key.auto.connect.qplay";
    private static final String KEY_MUSIC_USING_4G = "key.music.using.4g";

    private static final String KEY_SPEAK_WECHAT_MSG = "key.speak.wechat.msg.speak";
    private static final String KEY_BLOCK_WECHAT_GROUP = "key.speak.wechat.block.group.msg";
    private static final String KEY_BLOCK_WECHAT_CASH = "key.speak.wechat.block.cash";
    private static final String KEY_BLOCK_WECHAT_LONG = "key.speak.wechat.block.long";
    private static final String KEY_RECEIVE_WECHAT_MSG = "key.speak.wechat.msg";
    private static final String KEY_SPEAK_WECHAT_AUTO = "key.speak.wechat.auto";

    private static final String KEY_APP_FIRST_OPEN = "key.app.first.open";

    private static final String KEY_GUIDE_VERSION = "key.app.guide.version";
    /**
     * Raising GUIDE_VERSION above the value stored under KEY_GUIDE_VERSION makes needShowGuide
     * return true once more for installs that stored a lower value.
     */
    private static final int GUIDE_VERSION = 1;

    private static final String KEY_TOKEN_VERSION = "key.app.token.version";

    /**
     * Compared by isTokenVersionInvalid; unlike the guide version, it is stored only when
     * setTokenVersion is called.
     */
    private static final int TOKEN_VERSION = 1;

    private static final String KEY_EAR_QUICK_COMMAND = "key.ear.quick.command";
    private static final String KEY_EAR_WAKEUP_VALUE = "key.ear.wakeup.value";

    // 地图相关
    private static final String KEY_MAP_TYPE = "key.map.type";
    private static final String KEY_MAP_NAVI_STYLE = "key.map.navi.style";
    private static final String KEY_MAP_NAVI_TYPE = "key.map.navi.type";
    private static final String KEY_MAP_COMMON_ADDR = "key.map.common.addr";
    private static final String KEY_MAP_ISFIRST_NAVI = "key.map.navi.isfirst";

    /**
     * The application's default preferences file, so values written here are visible to other code
     * reading that same file.
     */
    private SharedPreferences mPreferences;

    @Inject
    AppSettings(Application app) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(app);
    }

    public boolean isAutoConnectQplay() {
        return mPreferences.getBoolean(KEY_AUTO_CONNECT_QPLAY, false);
    }

    public void setAutoConnectQplay(boolean isConnect) {
        mPreferences.edit().putBoolean(KEY_AUTO_CONNECT_QPLAY, isConnect).apply();
    }

    public boolean isMusicUsing4G() {
        return mPreferences.getBoolean(KEY_MUSIC_USING_4G, false);
    }

    public void setMusicUsing4G(boolean isUsing) {
        mPreferences.edit().putBoolean(KEY_MUSIC_USING_4G, isUsing).apply();
    }

    public boolean isSpeakWechatMsg() {
        return mPreferences.getBoolean(KEY_SPEAK_WECHAT_MSG, false);
    }

    public void setSpeakWechatMsg(boolean isSpeak) {
        mPreferences.edit().putBoolean(KEY_SPEAK_WECHAT_MSG, isSpeak).apply();
    }

    public boolean isReceiveWechatMsg() {
        // Receiving messages defaults to on, whereas speaking them through isSpeakWechatMsg
        // defaults to off.
        return mPreferences.getBoolean(KEY_RECEIVE_WECHAT_MSG, true);
    }

    public void setReceiveWechatMsg(boolean isReceive) {
        mPreferences.edit().putBoolean(KEY_RECEIVE_WECHAT_MSG, isReceive).apply();
    }

    public boolean isBlockSpeakWechatGroup() {
        return mPreferences.getBoolean(KEY_BLOCK_WECHAT_GROUP, false);
    }

    public void setBlockSpeakWechatGroup(boolean isBlock) {
        mPreferences.edit().putBoolean(KEY_BLOCK_WECHAT_GROUP, isBlock).apply();
    }

    public boolean isBlockSpeakWechatCash() {
        // Cash and long-text blocking default to true, while group blocking defaults to false.
        return mPreferences.getBoolean(KEY_BLOCK_WECHAT_CASH, true);
    }

    /**
     * The setter name differs from its getter isBlockSpeakWechatCash, but both use
     * KEY_BLOCK_WECHAT_CASH; the same holds for the long-text pair.
     */
    public void setBlockWechatCash(boolean isBlock) {
        mPreferences.edit().putBoolean(KEY_BLOCK_WECHAT_CASH, isBlock).apply();
    }

    public boolean isBlockSpeakWechatLongText() {
        return mPreferences.getBoolean(KEY_BLOCK_WECHAT_LONG, true);
    }

    public void setBlockWechatLongText(boolean isBlock) {
        mPreferences.edit().putBoolean(KEY_BLOCK_WECHAT_LONG, isBlock).apply();
    }

    public boolean isAutoSpeakWechatMessage() {
        return mPreferences.getBoolean(KEY_SPEAK_WECHAT_AUTO, true);
    }

    public void setAutoSpeakWechatMessage(boolean isAuto) {
        mPreferences.edit().putBoolean(KEY_SPEAK_WECHAT_AUTO, isAuto).apply();
    }

    public boolean isAppFirstLaunch() {
        // Stays true until setAppLaunched writes false; no method here writes it back to true.
        return mPreferences.getBoolean(KEY_APP_FIRST_OPEN, true);
    }

    /**
     * Reads and updates in one call. The first call after GUIDE_VERSION rises returns true and
     * records the new version, so every later call returns false. Example: a fresh install reads
     * 0, and 1 > 0 returns true and stores 1; the next call checks 1 > 1 and returns false.
     */
    public boolean needShowGuide() {
        int guideVersion = mPreferences.getInt(KEY_GUIDE_VERSION, 0);
        if (GUIDE_VERSION > guideVersion) {
            mPreferences.edit().putInt(KEY_GUIDE_VERSION, GUIDE_VERSION).apply();
            return true;
        }
        return false;
    }

    /**
     * A pure check with no write: on a fresh install it reads 0, and 1 > 0 keeps it true until
     * setTokenVersion stores TOKEN_VERSION.
     */
    public boolean isTokenVersionInvalid() {
        int version = mPreferences.getInt(KEY_TOKEN_VERSION, 0);
        return TOKEN_VERSION > version;
    }

    public void setTokenVersion() {
        mPreferences.edit().putInt(KEY_TOKEN_VERSION, TOKEN_VERSION).apply();
    }

    public void setAppLaunched() {
        mPreferences.edit().putBoolean(KEY_APP_FIRST_OPEN, false).apply();
    }

    public int getEarQuickCommandIndex() {
        return mPreferences.getInt(KEY_EAR_QUICK_COMMAND, 0);
    }

    public void setEarQuickCommand(@QuickCommand int quickCommandIndex) {
        mPreferences.edit().putInt(KEY_EAR_QUICK_COMMAND, quickCommandIndex).apply();
    }

    public String getEarWakeupValue(){
        // Returns null when no wake-up value has been saved, unlike the map getters, which return
        // an empty string.
        return mPreferences.getString(KEY_EAR_WAKEUP_VALUE, null);
    }

    public void setEarWakeupValue(String wakeupValue){
        mPreferences.edit().putString(KEY_EAR_WAKEUP_VALUE, wakeupValue).apply();
    }

    public String getMapType() {
        // The map getters fall back to an empty string rather than null when their key is absent.
        return mPreferences.getString(KEY_MAP_TYPE, "");
    }

    public void setMapNaviType(String type) {
        mPreferences.edit().putString(KEY_MAP_NAVI_TYPE, type).apply();
    }

    public String getMapNaviType() {
        return mPreferences.getString(KEY_MAP_NAVI_TYPE, "");
    }

    public void setMapNaviStyle(String style) {
        mPreferences.edit().putString(KEY_MAP_NAVI_STYLE, style).apply();
    }

    public String getMapNaviStyle() {
        return mPreferences.getString(KEY_MAP_NAVI_STYLE, "");

    }

    public void setMapType(String type) {
        mPreferences.edit().putString(KEY_MAP_TYPE, type).apply();
    }

    public void setCommonAddr(String comm) {
        mPreferences.edit().putString(KEY_MAP_COMMON_ADDR, comm).apply();
    }

    public String getCommonAddr() {
        return mPreferences.getString(KEY_MAP_COMMON_ADDR, "");
    }

    public void setFirstNavi(boolean first) {
        mPreferences.edit().putBoolean(KEY_MAP_ISFIRST_NAVI, first).apply();
    }

    public boolean isFirstNavi() {
        // First navigation defaults to true until setFirstNavi(false) is written.
        return mPreferences.getBoolean(KEY_MAP_ISFIRST_NAVI, true);
    }
}
