/*
 * Replacement of the QQ Music open-API contract (com.tencent.qqmusic.third.api.contract, served by
 * no registry): only the members the app calls. The API service behind it is the QQ Music stand-in
 * (com.tencent.qqmusic.third.api.QQMusicApiService), which runs in this process, so the binders are
 * handed over locally.
 */
package com.tencent.qqmusic.third.api.contract;

/**
 * The songs, albums, singers and folders that the API service answers, as JSON.
 */
public class Data {

    public static class Song {
        private String id;
        private String mid;
        private String title;
        private Album album;
        private Singer singer;

        public String getId() {
            return id;
        }

        public String getMid() {
            return mid;
        }

        public String getTitle() {
            return title;
        }

        public Album getAlbum() {
            return album;
        }

        public Singer getSinger() {
            return singer;
        }
    }

    public static class Album {
        private long id;
        private String title;
        private String coverUri;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUri() {
            return coverUri;
        }
    }

    public static class Singer {
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class FolderInfo {
        private String id;
        private int type;
        private boolean isSongFolder;
        private String picUrl;
        private String mainTitle;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
