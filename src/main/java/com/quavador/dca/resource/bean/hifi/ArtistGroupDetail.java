package com.quavador.dca.resource.bean.hifi;

import java.util.List;

/**
 * One page of the artists of a group.
 */
public class ArtistGroupDetail {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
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
