package com.quavador.dca.resource.bean.hifi;

import java.util.List;

/**
 * The Hi-Fi home: its menus, each with the contents it shows.
 */
public class IndexBean {
    private List<MenusBean> menus;

    public List<MenusBean> getMenus() {
        return menus;
    }

    public static class MenusBean {
        private int menuid;
        private String menuname;
        private String pattern;
        private String moretype;
        private boolean hasmore;
        private List<SliderContentBean> sliderContent;

        public int getMenuid() {
            return menuid;
        }

        public String getMenuname() {
            return menuname;
        }

        public String getPattern() {
            return pattern;
        }

        public String getMoretype() {
            return moretype;
        }

        public boolean isHasmore() {
            return hasmore;
        }

        public List<SliderContentBean> getSliderContent() {
            return sliderContent;
        }

        public static class SliderContentBean {
            private long contentId;
            private String contentTitle;
            private String artistName;
            private String imgUrl;

            public long getContentId() {
                return contentId;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public String getArtistName() {
                return artistName;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
