package com.quavador.dca.resource.bean.hifi;

import java.util.List;

/**
 * The Hi-Fi categories, each with its first albums.
 */
public class MenuBean {
    private List<MenusBean> menus;

    public List<MenusBean> getMenus() {
        return menus;
    }

    public static class MenusBean {
        private int menuid;
        private String menuname;
        private List<AlbumBean> menuContent;

        public int getMenuid() {
            return menuid;
        }

        public String getMenuname() {
            return menuname;
        }

        public List<AlbumBean> getMenuContent() {
            return menuContent;
        }
    }
}
