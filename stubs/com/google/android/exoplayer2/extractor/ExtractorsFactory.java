// Small replacement of ExoPlayer (com.google.android.exoplayer2), which no registry serves at a version with
// these APIs (the served 2.14/2.19 lack them): only the classes and members that the app calls, written
// from those calls; playback hands on to android.media.MediaPlayer.
package com.google.android.exoplayer2.extractor;

/**
 * Chooses the container readers for a source. With MediaPlayer doing the reading, it only marks
 * what the source was given.
 */
public interface ExtractorsFactory {
}
