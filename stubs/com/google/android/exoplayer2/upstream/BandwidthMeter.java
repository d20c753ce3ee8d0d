// Small replacement of ExoPlayer (com.google.android.exoplayer2), which no registry serves at a version with
// these APIs (the served 2.14/2.19 lack them): only the classes and members that the app calls, written
// from those calls; playback hands on to android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

/**
 * Estimates the bandwidth. MediaPlayer measures nothing it could hand on, so nothing is asked of it.
 */
public interface BandwidthMeter {
}
