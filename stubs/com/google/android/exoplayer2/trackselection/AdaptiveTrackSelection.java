// Small replacement of ExoPlayer (com.google.android.exoplayer2), which no registry serves at a version with
// these APIs (the served 2.14/2.19 lack them): only the classes and members that the app calls, written
// from those calls; playback hands on to android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Bandwidth-led track choice. MediaPlayer does its own, so only the factory type is here.
 */
public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
