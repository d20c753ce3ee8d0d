package ai.dui.app.musicbiz.resource.qq;

import com.tencent.qqmusic.third.api.contract.Data;

/**
 * Callbacks that QqMusicHelper forwards from the bound QQ Music service. QqApkResource only acts
 * on play state.
 */
interface OnEventListener {

    /**
     * 若播放器播放状态发生变化，该接口被调用。
     *
     * @param state
     *         播放状态
     */
    void onPlayStateChanged(int state);

    /**
     * 若播放器正在播放的歌曲发生变化，该接口被调用。
     *
     * @param song
     *         歌曲信息
     */
    void onPlaySongChanged(Data.Song song);

    /**
     * 若播放器的播放模式改变，该接口被调用。
     *
     * @param mode
     *         播放模式
     */
    void onPlayModeChanged(int mode);
}
