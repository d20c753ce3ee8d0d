/*
 * Plays an audio URI through an ExoPlayer instance behind the AudioPlayer interface. The
 * constructor builds one SimpleExoPlayer with an adaptive track selector fed by a bandwidth meter.
 * Each play call prepares that same player with a new extractor-based media source. It also swaps
 * in a fresh event listener that turns ExoPlayer states into the integer codes the caller's
 * PlayerListener receives. stop halts playback but keeps the player for later play calls, while
 * release frees it and nulls the field, so no other method may be called afterwards.
 */
package com.quavador.dui.dds.nodes.a;

import android.content.Context;
import android.net.Uri;

import com.quavador.ailog.AILog;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

public class ExoPlayerWrapper implements AudioPlayer {
    private SimpleExoPlayer player = null;
    private Context context;
    /**
     * Listener registered by the most recent play call, kept so the next call can detach it before
     * attaching its own.
     */
    private Player.EventListener eventListener;

    /**
     * The meter is shared: it drives adaptive track selection and is also passed to the data
     * source factory as its transfer listener, so media downloads feed its bandwidth estimate.
     */
    private BandwidthMeter bandwidthMeter;
    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;

    public ExoPlayerWrapper(Context context) {
        this.context = context;
        try {
            bandwidthMeter = new DefaultBandwidthMeter();
            trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            // The player is created once here and reused by every play call until release.
            player = ExoPlayerFactory.newSimpleInstance(this.context, trackSelector);
            AILog.d("AIExoPlayer","new AIExoPlayer");
        } finally {
        }
    }

    @Override
    public void setAudioStreamType(int audioStreamType) {
        player.setAudioStreamType(audioStreamType);
    }

    @Override
    public void setAudioAttributes(int usage, int contentType) {
        // Builds AudioAttributes from the caller's usage and content type constants and hands them
        // to the player.
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(usage)
                .setContentType(contentType)
                .build());
    }

    @Override
    public void play(String uri, final PlayerListener listener) {
        //prepare media source
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                context, Util.getUserAgent(context, "com.dds"), (TransferListener) bandwidthMeter);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The default extractors detect the container format from the data; the two null arguments
        // mean no handler or listener receives load events.
        MediaSource videoSource = new ExtractorMediaSource(Uri.parse(uri),
                dataSourceFactory, extractorsFactory, null,null);
        // Detaching the previous listener first stops the last play call's PlayerListener from
        // receiving events about the new media.
        if (eventListener != null) {
            player.removeListener(eventListener);
        }
        // prepare replaces whatever media was loaded before, and setPlayWhenReady(true) starts
        // playback as soon as enough is buffered.
        player.prepare(videoSource);
        player.setPlayWhenReady(true);

        eventListener = new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                AILog.i("AIExoPlayer", "onPlayerStateChanged: playWhenReady = "+String.valueOf(playWhenReady)+" playbackState = " + playbackState);
                // Maps ExoPlayer states to caller codes: READY 1, BUFFERING 2, ENDED 0, IDLE 3;
                // for example a track that plays to its end reports 0. Any other value is ignored.
                switch (playbackState) {
                    case com.google.android.exoplayer2.Player.STATE_BUFFERING:
                        listener.onStateChanged(2);
                        break;
                    case com.google.android.exoplayer2.Player.STATE_ENDED:
                        listener.onStateChanged(0);
                        break;
                    case com.google.android.exoplayer2.Player.STATE_IDLE:
                        listener.onStateChanged(3);
                        break;
                    case com.google.android.exoplayer2.Player.STATE_READY:
                        listener.onStateChanged(1);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                AILog.e("AIExoPlayer", "onError : what : " + error.toString());
                // The error is forwarded after logging; the player is not stopped or released
                // here.
                listener.onError(error);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {
            }
        };
        player.addListener(eventListener);
    }

    @Override
    public void stop() {
        // The player instance survives stop, so play can be called again afterwards.
        player.stop();
    }

    @Override
    public void release() {
        // After this the player field is null, so any other method would throw a
        // NullPointerException; a new wrapper is needed to play again.
        player.release();
        player = null;

        bandwidthMeter = null;
        trackSelector = null;
        trackSelectionFactory = null;
    }
}
