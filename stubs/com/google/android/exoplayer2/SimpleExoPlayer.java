// Small replacement of ExoPlayer (com.google.android.exoplayer2), which no registry serves at a version with
// these APIs (the served 2.14/2.19 lack them): only the classes and members that the app calls, written
// from those calls; playback hands on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player on one android.media.MediaPlayer. prepare() loads the source asynchronously (state
 * BUFFERING), then READY; playback starts when both ready and playWhenReady; the end of the media
 * gives ENDED, stop() gives IDLE, and a MediaPlayer error reaches onPlayerError and then IDLE.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler;
    private final MediaPlayer mediaPlayer;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    private int audioStreamType = -1;
    private android.media.AudioAttributes audioAttributes;

    protected SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            notifyLoading(false);
            if (playWhenReady) {
                mp.start();
            }
            setState(STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setState(STATE_READY);
            }
            return false;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new ExoPlaybackException("MediaPlayer error what=" + what + " extra=" + extra, null));
            return true;
        });
    }

    /** An AudioManager.STREAM_* type; it replaces audio attributes set before. */
    @SuppressWarnings("deprecation")
    public void setAudioStreamType(int streamType) {
        audioStreamType = streamType;
        audioAttributes = null;
    }

    /** Replaces a stream type set before; takes effect from the next prepare(). */
    public void setAudioAttributes(AudioAttributes attributes) {
        audioAttributes = attributes.getAudioAttributesV21();
        audioStreamType = -1;
    }

    @SuppressWarnings("deprecation")
    public void prepare(MediaSource mediaSource) {
        mediaPlayer.reset();
        prepared = false;
        if (audioAttributes != null) {
            mediaPlayer.setAudioAttributes(audioAttributes);
        } else if (audioStreamType != -1) {
            mediaPlayer.setAudioStreamType(audioStreamType);
        }
        try {
            ((ExtractorMediaSource) mediaSource).prepareSource(mediaPlayer);
        } catch (IOException | RuntimeException e) {
            fail(new ExoPlaybackException("Source error: " + e, e));
            return;
        }
        setState(STATE_BUFFERING);
        notifyLoading(true);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && state == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        notifyState();
    }

    @Override
    public void stop() {
        mediaPlayer.reset();
        prepared = false;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        mediaPlayer.release();
        prepared = false;
        state = STATE_IDLE;
    }

    private void fail(ExoPlaybackException error) {
        mediaPlayer.reset();
        prepared = false;
        handler.post(() -> {
            for (EventListener l : listeners) {
                l.onPlayerError(error);
            }
        });
        setState(STATE_IDLE);
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        notifyState();
    }

    private void notifyState() {
        final boolean pwr = playWhenReady;
        final int s = state;
        handler.post(() -> {
            for (EventListener l : listeners) {
                l.onPlayerStateChanged(pwr, s);
            }
        });
    }

    private void notifyLoading(boolean loading) {
        handler.post(() -> {
            for (EventListener l : listeners) {
                l.onLoadingChanged(loading);
            }
        });
    }
}
