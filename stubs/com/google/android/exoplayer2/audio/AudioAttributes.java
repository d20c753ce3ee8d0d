// Small replacement of ExoPlayer (com.google.android.exoplayer2), which no registry serves at a version with
// these APIs (the served 2.14/2.19 lack them): only the classes and members that the app calls, written
// from those calls; playback hands on to android.media.MediaPlayer.
package com.google.android.exoplayer2.audio;

/**
 * Usage and content type of the audio (the android.media.AudioAttributes USAGE_* and
 * CONTENT_TYPE_* values).
 */
public final class AudioAttributes {
    public final int usage;
    public final int contentType;

    private AudioAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    /** The same attributes as the platform type, for MediaPlayer. */
    public android.media.AudioAttributes getAudioAttributesV21() {
        return new android.media.AudioAttributes.Builder()
                .setUsage(usage)
                .setContentType(contentType)
                .build();
    }

    public static final class Builder {
        private int usage = android.media.AudioAttributes.USAGE_MEDIA;
        private int contentType = android.media.AudioAttributes.CONTENT_TYPE_UNKNOWN;

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(usage, contentType);
        }
    }
}
