package com.quavador.dca.resource.bean.hifi;

/**
 * An album of a Hi-Fi menu.
 */
public class AlbumBean {
    private long albumId;
    private String name;
    private String artistname;
    private String imgurl;

    public long getAlbumId() {
        return albumId;
    }

    public String getName() {
        return name;
    }

    public String getArtistname() {
        return artistname;
    }

    public String getImgurl() {
        return imgurl;
    }
}
