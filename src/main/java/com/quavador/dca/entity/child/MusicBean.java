package com.quavador.dca.entity.child;

import java.io.Serializable;

/**
 * A playable track of an album or of the user's collection.
 */
public class MusicBean implements Serializable {
    private String musicId;
    private String musicTitle;
    private String play_url;
    private String artistsName;
    private String cover_url_middle;
    private String albumName;

    public String getMusicId() {
        return musicId;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getArtistsName() {
        return artistsName;
    }

    public String getCover_url_middle() {
        return cover_url_middle;
    }

    public String getAlbumName() {
        return albumName;
    }
}
