package com.quavador.dca.resource.bean.hifi;

import java.util.List;

/**
 * One page of a menu's playlists.
 */
public class MoreList {
    private int total;
    private List<ContentlistBean> contentlist;

    public int getTotal() {
        return total;
    }

    public List<ContentlistBean> getContentlist() {
        return contentlist;
    }

    public static class ContentlistBean {
        private long musicListId;
        private String name;
        private String smallImg;

        public long getMusicListId() {
            return musicListId;
        }

        public String getName() {
            return name;
        }

        public String getSmallImg() {
            return smallImg;
        }
    }
}
