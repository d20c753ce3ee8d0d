/*
 * Abstracts the media engine: PlaybackManager loads a song with setDataSourceAndPrepare, waits for
 * OnPreparedListener.onPrepared and then calls play, while Callback reports completion, state
 * changes and errors back to it.
 */
package ai.dui.xiaoting.pbsv.player.playback;

import ai.dui.xiaoting.pbsv.player.export.UriSong;

public interface Playback {
    void setDataSourceAndPrepare(UriSong uriSong);

    void start();

    void pause();

    void stop();

    void play();

    boolean isPlaying();

    void seekTo(long position);

    long getDuration();

    long getCurrentStreamPosition();

    void setVolume(float volume);

    int getState();

    void setOnPreparedListener(OnPreparedListener listener);

    void setCallback(Callback callback);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface Callback {
        void onCompletion();

        void onPlaybackStatusChanged(int state);

        void onError(boolean errcodeAvaliable, String message);
    }

}
