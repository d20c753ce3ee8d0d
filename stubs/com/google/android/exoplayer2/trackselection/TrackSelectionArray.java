// Small replacement of ExoPlayer (com.google.android.exoplayer2), which no registry serves at a version with
// these APIs (the served 2.14/2.19 lack them): only the classes and members that the app calls, written
// from those calls; playback hands on to android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

/**
 * Selected tracks, passed to Player.EventListener.onTracksChanged. This replacement never
 * reports them; the type is here for the listener's signature.
 */
public final class TrackSelectionArray {
    private TrackSelectionArray() {
    }
}
