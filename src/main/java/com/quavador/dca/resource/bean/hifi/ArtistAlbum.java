package com.quavador.dca.resource.bean.hifi;

import java.util.List;

/**
 * One page of an artist's albums.
 */
public class ArtistAlbum {
    private int total;
    private List<AlbumBean> album;

    public int getTotal() {
        return total;
    }

    public List<AlbumBean> getAlbum() {
        return album;
    }

    public static class AlbumBean {
        private long id;
        private String name;
        private String smallimg;
        private String artist;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSmallimg() {
            return smallimg;
        }

        public void setSmallimg(String smallimg) {
            this.smallimg = smallimg;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }
    }
}
