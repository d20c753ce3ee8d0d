package ai.dui.xiaoting.pbsv.player;

import ai.dui.xiaoting.pbsv.player.export.LocalPlayer;
import ai.dui.xiaoting.pbsv.player.export.UriSong;
import ai.dui.xiaoting.pbsv.player.playback.PlaybackManager;
import ai.dui.xiaoting.pbsv.player.playback.QueueManager;
import ai.dui.xiaoting.pbsv.player.playback.UriPlayback;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-app player. It plays URIs through UriPlayback, keeps the play list in QueueManager and
 * lets PlaybackManager drive both; its binder is the LocalPlayer that UriResource and
 * ForegroundService use. The media session receives the system's media keys.
 */
public class LocalPlayerService extends Service {

    private static final String TAG = "LocalPlayerService";

    private MediaSessionCompat mediaSession;
    private QueueManager queueManager;
    private PlaybackManager playbackManager;
    private MediaSessionCompat.Callback controller;

    private final List<LocalPlayer.OnEventChangeListener> listeners = new CopyOnWriteArrayList<>();
    private int playState = LocalPlayer.PLAY_STATE_IDLE;
    private int mode = LocalPlayer.PLAY_MODE_REPEAT_LIST;

    private final PlayerBinder binder = new PlayerBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        MediaProvider mediaProvider = new MediaProvider();
        queueManager = new QueueManager(mediaProvider, new QueueManager.OnQueueChangedListener() {
            @Override
            public void onSongChanged(UriSong uriSong) {
                for (LocalPlayer.OnEventChangeListener listener : listeners) {
                    listener.onSongChanged(uriSong);
                }
            }

            @Override
            public void onQueueChanged(String title, List<UriSong> queue) {
            }
        });
        mediaSession = new MediaSessionCompat(this, TAG);
        playbackManager = new PlaybackManager(new UriPlayback(this), queueManager, mediaProvider,
                playbackServiceCallback);
        controller = playbackManager.getMediaSessionCallback();
        mediaSession.setCallback(controller);
        mediaSession.setActive(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        controller.onStop();
        mediaSession.release();
        super.onDestroy();
    }

    private final PlaybackManager.PlaybackServiceCallback playbackServiceCallback =
            new PlaybackManager.PlaybackServiceCallback() {
                @Override
                public void onPlaybackStart() {
                    mediaSession.setActive(true);
                }

                @Override
                public void onPlaybackStateChanged(PlaybackStateCompat newState) {
                    mediaSession.setPlaybackState(newState);
                    int state = mapState(newState.getState());
                    if (state != playState) {
                        playState = state;
                        for (LocalPlayer.OnEventChangeListener listener : listeners) {
                            listener.onPlayStateChanged(state);
                        }
                    }
                }

                @Override
                public void onPlaybackStop() {
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    if (repeatMode != mode) {
                        mode = repeatMode;
                        for (LocalPlayer.OnEventChangeListener listener : listeners) {
                            listener.onModeChanged(repeatMode);
                        }
                    }
                }
            };

    /**
     * Playback reports PlaybackStateCompat states; LocalPlayer reports its own PLAY_STATE_ codes.
     */
    private static int mapState(int state) {
        switch (state) {
            case PlaybackStateCompat.STATE_PLAYING:
                return LocalPlayer.PLAY_STATE_PLAYING;
            case PlaybackStateCompat.STATE_PAUSED:
                return LocalPlayer.PLAY_STATE_PAUSE;
            case PlaybackStateCompat.STATE_CONNECTING:
            case PlaybackStateCompat.STATE_BUFFERING:
                return LocalPlayer.PLAY_STATE_LOADING;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                return LocalPlayer.PLAY_STATE_IDLE;
            default:
                return LocalPlayer.PLAY_STATE_OTHER;
        }
    }

    private class PlayerBinder extends Binder implements LocalPlayer {

        @Override
        public void play(List<UriSong> songs, int index) {
            queueManager.setCurrentQueue(null, songs, index);
            controller.onPlay();
        }

        @Override
        public void play(int index) {
            queueManager.skipToIndex(index);
            controller.onPlay();
        }

        @Override
        public void playMusic() {
            controller.onPlay();
        }

        @Override
        public void skipToPrevious() {
            controller.onSkipToPrevious();
        }

        @Override
        public void skipToNext() {
            controller.onSkipToNext();
        }

        @Override
        public void pauseMusic() {
            controller.onPause();
        }

        @Override
        public void stopMusic() {
            controller.onStop();
        }

        @Override
        public void seekTo(long position) {
            controller.onSeekTo(position);
        }

        @Override
        public List<UriSong> getPlayList() {
            return queueManager.getQueue();
        }

        @Override
        public UriSong getCurrentSong() {
            return queueManager.getCurrentMusic();
        }

        @Override
        public long getTotalTime() {
            UriSong song = queueManager.getCurrentMusic();
            return song == null ? 0 : song.getDuration();
        }

        @Override
        public long getCurrentTime() {
            return playbackManager.getCurrentStreamPosition();
        }

        @Override
        public void setMode(int mode) {
            playbackManager.setRepeatMode(mode);
        }

        @Override
        public int getMode() {
            return playbackManager.getRepeatMode();
        }

        @Override
        public int getPlayState() {
            return mapState(playbackManager.getPlaybackState());
        }

        @Override
        public void registerOnEventChangeListener(OnEventChangeListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterOnEventChangeListener(OnEventChangeListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void registerUrlReadyListener(OnUrlReadyListener listener) {
            playbackManager.registerOnUrlReadyListener(listener);
        }

        @Override
        public void unregisterUrlReadyListener() {
            playbackManager.unregisterOnUrlReadyListener();
        }
    }
}
