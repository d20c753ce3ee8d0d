// Small replacement of ExoPlayer (com.google.android.exoplayer2), which no registry serves at a version with
// these APIs (the served 2.14/2.19 lack them): only the classes and members that the app calls, written
// from those calls; playback hands on to android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Reads media from a URI; here it hands the URI to MediaPlayer, which reads it.
 */
public interface DataSource {
    /** Sets the URI as the player's data source. */
    void open(MediaPlayer player, Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
