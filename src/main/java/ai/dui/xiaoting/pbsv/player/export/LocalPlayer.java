package ai.dui.xiaoting.pbsv.player.export;

import java.util.List;

public interface LocalPlayer {

    /**
     * State values reported by getPlayState and passed to
     * OnEventChangeListener.onPlayStateChanged.
     */
    int PLAY_STATE_IDLE = 0;
    int PLAY_STATE_PLAYING = 1;
    int PLAY_STATE_PAUSE = 2;
    int PLAY_STATE_LOADING = 3;
    int PLAY_STATE_OTHER = -1;

    /**
     * The only modes setMode accepts; PlaybackManager.setRepeatMode logs and ignores any other
     * value.
     */
    int PLAY_MODE_REPEAT_LIST = 0;
    int PLAY_MODE_REPEAT_ONE = 1;
    int PLAY_MODE_SHUFFLE = 2;

    /**
     * 播放并设置播放列表。
     *
     * @param songs 播放列表
     * @param index 播放列表中的第index首歌曲 [0, ...]
     */
    void play(List<UriSong> songs, int index);

    /**
     * 播放当前歌曲列表中的第index首歌曲。
     *
     * @param index [0, ...]
     */
    void play(int index);

    /**
     * 播放当前歌曲。
     */
    void playMusic();

    /**
     * 上一首歌。
     */
    void skipToPrevious();

    /**
     * 下一首歌。
     */
    void skipToNext();

    /**
     * 暂停。
     */
    void pauseMusic();

    /**
     * 停止播放器。
     */
    void stopMusic();

    /**
     * 从当前歌曲跳到指定进度。
     *
     * @param position 跳到第position毫秒。
     */
    void seekTo(long position);

    /**
     * 获得当前播放列表。
     */
    List<UriSong> getPlayList();

    /**
     * 获得当前播放的歌曲。
     */
    UriSong getCurrentSong();

    /**
     * 获得当前播放的歌曲的总时长。
     */
    long getTotalTime();

    /**
     * 获得当前播放的歌曲的播放进度。
     */
    long getCurrentTime();

    /**
     * 设置播放模式。
     * <code>PLAY_MODE_REPEAT_LIST</code> 循环播放
     * <code>PLAY_MODE_REPEAT_ONE</code> 单曲循环
     * <code>PLAY_MODE_SHUFFLE</code> 随机播放
     */
    void setMode(int mode);

    /**
     * 获得当前播放模式。
     * <code>PLAY_MODE_REPEAT_LIST</code> 循环播放
     * <code>PLAY_MODE_REPEAT_ONE</code> 单曲循环
     * <code>PLAY_MODE_SHUFFLE</code> 随机播放
     */
    int getMode();

    /**
     * 获得当前播放状态。
     * <code>PLAY_STATE_PLAYING</code>
     * <code>PLAY_STATE_PAUSE</code>
     * <code>PLAY_STATE_IDLE</code>
     * <code>PLAY_STATE_LOADING</code>
     * <code>PLAY_STATE_OTHER</code>
     */
    int getPlayState();

    /**
     * 注册事件回调。
     *
     * @param listener 回调
     */
    void registerOnEventChangeListener(OnEventChangeListener listener);

    /**
     * 注销事件回调。
     *
     * @param listener 要注销的回调
     */
    void unregisterOnEventChangeListener(OnEventChangeListener listener);

    /**
     * 注册歌曲 url 获取事件监听，用于向播放模块设置歌曲播放 url。
     *
     * @param listener 用于监听歌曲的播放 url 是否开始获取
     */
    void registerUrlReadyListener(OnUrlReadyListener listener);

    /**
     * 注销歌曲 url 获取事件监听。
     */
    void unregisterUrlReadyListener();

    interface OnEventChangeListener {

        void onSongChanged(UriSong song);

        void onPlayStateChanged(int play_state);

        void onModeChanged(int mode);
    }

    /**
     * While a listener is registered, each song about to play is handed to onReady instead of
     * being prepared directly, so nothing plays until the listener calls result.setNewUriSong.
     */
    interface OnUrlReadyListener {

        /**
         * @param result 用于设置播放 url
         * @param song   待获取播放 url 的歌曲
         */
        void onReady(UrlFetchResult result, UriSong song);
    }

    /**
     * setNewUriSong prepares the given song and refreshes the playback state; it may be called
     * after onReady has returned.
     */
    interface UrlFetchResult {

        void setNewUriSong(UriSong song);
    }
}
