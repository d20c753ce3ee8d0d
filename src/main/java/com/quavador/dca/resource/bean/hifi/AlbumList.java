package com.quavador.dca.resource.bean.hifi;

import java.util.List;

/**
 * One page of a menu's albums; total counts all of them.
 */
public class AlbumList {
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

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSmallimg() {
            return smallimg;
        }
    }
}
