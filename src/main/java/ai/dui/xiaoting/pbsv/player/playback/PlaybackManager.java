/*
 * Drives a Playback engine from the QueueManager's current song and reports every change to the
 * service callback as a PlaybackStateCompat. Media session commands and engine events both lead
 * into handlePlay, handlePause or handleStop. handlePlay only prepares a source, and playing
 * starts in onPrepared. When a song completes, the repeat mode decides which queue position comes
 * next. Rapid repeats of a session command are dropped through a main-thread Handler.
 */
package ai.dui.xiaoting.pbsv.player.playback;

import ai.dui.xiaoting.pbsv.player.MediaProvider;
import ai.dui.xiaoting.pbsv.player.export.LocalPlayer;
import ai.dui.xiaoting.pbsv.player.export.UriSong;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

public class PlaybackManager {

    private static final String TAG = "PlaybackManager";
    private static final int EVENT_DELAY_TIME = 100;
    /**
     * Handler message codes for ignoreController; each controller action has its own code, so a
     * pause right after a play is not dropped.
     */
    private static final int EVENT_PLAY = 34830;
    private static final int EVENT_PAUSE = 34831;
    private static final int EVENT_SKIP_TO_NEXT = 34832;
    private static final int EVENT_SKIP_TO_PREVIOUS = 34833;

    private Playback playback;
    private PlaybackServiceCallback playbackServiceCallback;
    private MediaProvider mediaProvider;
    private QueueManager queueManager;
    private MediaSessionCallback mediaSessionCallback;
    /**
     * One of the LocalPlayer PLAY_MODE_ values; onCompletion reads it to choose the next song.
     */
    private int mRepeatMode = LocalPlayer.PLAY_MODE_REPEAT_LIST;
    /**
     * Has no callback, so its messages do nothing when delivered and only act as timers.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private LocalPlayer.OnUrlReadyListener listener = null;


    public PlaybackManager(Playback playback, QueueManager queueManager, MediaProvider mediaProvider,
                           PlaybackServiceCallback playbackServiceCallback) {
        this.playback = playback;
        this.mediaProvider = mediaProvider;
        this.queueManager = queueManager;
        this.playbackServiceCallback = playbackServiceCallback;

        mediaSessionCallback = new MediaSessionCallback();
        playback.setCallback(playbackCallback);
        playback.setOnPreparedListener(onPreparedListener);
        playback.start();
    }

    public MediaSessionCompat.Callback getMediaSessionCallback() {
        return mediaSessionCallback;
    }

    /**
     * Fires after the engine has prepared a source; it is the only place this class calls play, so
     * each song loaded by handlePlay starts here.
     */
    private final Playback.OnPreparedListener onPreparedListener = new Playback.OnPreparedListener() {
        @Override
        public void onPrepared() {
            playback.play();
            if (playbackServiceCallback != null) {
                playbackServiceCallback.onPlaybackStart();
            }
            updatePlaybackState(null);
        }
    };

    private final Playback.Callback playbackCallback = new Playback.Callback() {

        // Repeat-one replays the current song. Shuffle draws a random index and replays the
        // current song when the draw repeats it. List mode advances, wraps to index 0 at the end,
        // and if that also fails (a one-song queue, where 0 is already current) replays the song;
        // it stops with "queue end" only when there is no current song. Example: at index 2 of 3
        // songs, skipToNext fails and skipToIndex(0) succeeds.
        @Override
        public void onCompletion() {
            if (repeatSingle()) {
                handleRewind();
            } else if (repeatRandom()) {
                boolean canPlay = queueManager.skipToRandom();
                if (canPlay) {
                    handlePlay();
                } else {
                    handleRewind();
                }
            } else {
                //scan next song.
                if (queueManager.skipToNext()) {
                    handlePlay();
                } else if (queueManager.skipToIndex(0)) {
                    handlePlay();
                } else if (queueManager.getCurrentMusic() != null) {
                    handleRewind();
                } else {
                    handleStop("queue end");
                }
            }
        }

        @Override
        public void onPlaybackStatusChanged(int state) {
            // The duration the engine reports once playing is stored in the MediaProvider under
            // the current song's id.
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                mediaProvider.setMediaDuration(queueManager.getCurrentMediaId(),
                        playback.getDuration());
            }
            updatePlaybackState(null);
        }

        // Only errors flagged with errcodeAvaliable move on to the next song, wrapping to index 0;
        // other errors, or a queue where neither move is possible, stop playback and pass the
        // message on as the error.
        @Override
        public void onError(boolean errcodeAvaliable, String message) {
            Log.e(TAG, "playback error, " + errcodeAvaliable + ", " + message);
            if (errcodeAvaliable && queueManager.skipToNext()) {
                handlePlay();
            } else if (errcodeAvaliable && queueManager.skipToIndex(0)) {
                handlePlay();
            } else {
                handleStop(message);
            }
        }
    };

    public void registerOnUrlReadyListener(LocalPlayer.OnUrlReadyListener listener) {
        this.listener = listener;
    }

    public void unregisterOnUrlReadyListener() {
        this.listener = null;
    }

    /**
     * Does nothing without a current song. With a URL listener, preparation waits until the
     * listener calls setNewUriSong, and the song it passes, not necessarily the queued one, is
     * prepared; if it never calls back nothing loads. Without a listener the queued song is
     * prepared directly.
     */
    private void handlePlay() {
        final UriSong nextMusic = queueManager.getCurrentMusic();
        if (nextMusic == null) {
            return;
        }
        if (listener != null) {
            listener.onReady(new LocalPlayer.UrlFetchResult() {
                @Override
                public void setNewUriSong(UriSong song) {
                    playback.setDataSourceAndPrepare(song);
                    updatePlaybackState(null);
                }
            }, nextMusic);
        } else {
            playback.setDataSourceAndPrepare(nextMusic);
            updatePlaybackState(null);
        }
    }

    /**
     * Calls start and prepares the current entry again without moving the queue index; this is how
     * a song is replayed.
     */
    private void handleRewind() {
        playback.start();
        handlePlay();
    }

    private void handlePause() {
        if (playback.isPlaying()) {
            playback.pause();
        }
        updatePlaybackState(null);
    }

    /**
     * A non-null errorMsg makes the published state STATE_ERROR; null reports a plain stop.
     */
    private void handleStop(String errorMsg) {
        if (playback != null) {
            playback.stop();
        }
        if (playbackServiceCallback != null) {
            playbackServiceCallback.onPlaybackStop();
        }
        updatePlaybackState(errorMsg);
    }

    /**
     * An error string overrides the engine state with STATE_ERROR. Speed is 1 only while playing,
     * and position is read from the stream only when playing or paused, otherwise it is 0.
     * Example: paused at position 42000 gives PAUSED, 42000, speed 0. The repeat mode is resent
     * with every update, not only when it changes.
     */
    private void updatePlaybackState(String error) {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(getAvailableActions());

        int state = playback.getState();
        if (error != null) {
            state = PlaybackStateCompat.STATE_ERROR;
        }

        float speed = 0;
        long position = 0;
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            speed = 1;
            position = playback.getCurrentStreamPosition();
        } else if (state == PlaybackStateCompat.STATE_PAUSED) {
            position = playback.getCurrentStreamPosition();
        }
        stateBuilder.setState(state, position, speed);
        if (error != null) {
            stateBuilder.setErrorMessage(0, error);
        }
        if (playbackServiceCallback != null) {
            playbackServiceCallback.onPlaybackStateChanged(stateBuilder.build());
            playbackServiceCallback.onRepeatModeChanged(mRepeatMode);
        }
    }

    /**
     * The four base actions are always offered; PAUSE is added while playing and PLAY otherwise.
     */
    private long getAvailableActions() {
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE
                | PlaybackStateCompat.ACTION_STOP
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        if (playback.isPlaying()) {
            actions |= PlaybackStateCompat.ACTION_PAUSE;
        } else {
            actions |= PlaybackStateCompat.ACTION_PLAY;
        }
        return actions;
    }

    /**
     * Values other than the three LocalPlayer modes are logged and ignored, and an unchanged mode
     * publishes nothing. Choosing shuffle does not reorder the queue; it only changes what
     * onCompletion does.
     */
    public void setRepeatMode(int repeatMode) {
        if (repeatMode != LocalPlayer.PLAY_MODE_REPEAT_ONE
                && repeatMode != LocalPlayer.PLAY_MODE_REPEAT_LIST
                && repeatMode != LocalPlayer.PLAY_MODE_SHUFFLE) {
            Log.e(TAG, "not support set repeat mode, " + repeatMode);
            return;
        }
        if (repeatMode != mRepeatMode) {
            mRepeatMode = repeatMode;
            updatePlaybackState(null);
        }
    }

    public int getRepeatMode() {
        return mRepeatMode;
    }

    public int getPlaybackState() {
        return playback.getState();
    }

    public long getCurrentStreamPosition() {
        return playback.getCurrentStreamPosition();
    }

    public interface PlaybackServiceCallback {
        void onPlaybackStart();

        void onPlaybackStateChanged(PlaybackStateCompat newState);

        void onPlaybackStop();

        void onRepeatModeChanged(int repeatMode);
    }

    private boolean repeatSingle() {
        return mRepeatMode == LocalPlayer.PLAY_MODE_REPEAT_ONE;
    }

    private boolean repeatList() {
        return mRepeatMode == LocalPlayer.PLAY_MODE_REPEAT_LIST;
    }

    private boolean repeatRandom() {
        return mRepeatMode == LocalPlayer.PLAY_MODE_SHUFFLE;
    }

    /**
     * Play, pause and both skips are debounced per command; stop and seek are not.
     */
    private class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (ignoreController(EVENT_PLAY)) {
                return;
            }
            Log.d(TAG, "[controller]play");
            handlePlay();
        }

        @Override
        public void onPause() {
            if (ignoreController(EVENT_PAUSE)) {
                return;
            }
            Log.d(TAG, "[controller]pause");
            handlePause();
        }

        /**
         * Wraps to index 0 at the queue end; if that also fails, the command does nothing.
         */
        @Override
        public void onSkipToNext() {
            if (ignoreController(EVENT_SKIP_TO_NEXT)) {
                return;
            }
            boolean canSkip = queueManager.skipToNext();
            Log.d(TAG, "[controller]skip to next: " + canSkip);
            if (canSkip) {
                handlePlay();
            } else if (queueManager.skipToIndex(0)) {
                handlePlay();
            }
        }

        /**
         * Does not wrap: at index 0 the command is ignored.
         */
        @Override
        public void onSkipToPrevious() {
            if (ignoreController(EVENT_SKIP_TO_PREVIOUS)) {
                return;
            }
            boolean canSkip = queueManager.skipToPrevious();
            Log.d(TAG, "[controller]skip to previous: " + canSkip);
            if (canSkip) {
                handlePlay();
            }
        }

        @Override
        public void onStop() {
            Log.d(TAG, "[controller]stop");
            handleStop(null);
        }

        @Override
        public void onSeekTo(long pos) {
            if (playback != null) {
                playback.seekTo(pos);
            }
            updatePlaybackState(null);
        }

        // Drops repeated controller events arriving within EVENT_DELAY_TIME ms.
        private boolean ignoreController(int what) {
            // hasMessages is true while the earlier message with this code is pending. A dropped
            // event posts nothing, so the window is not extended: play at 0 starts it, play at 60
            // is dropped, play at 120 is accepted.
            if (handler.hasMessages(what)) {
                return true;
            }
            handler.sendEmptyMessageDelayed(what, EVENT_DELAY_TIME);
            return false;
        }
    }
}
