package com.quavador.dca.resource.bean.hifi;

import java.util.List;

/**
 * A pack (playlist) with its tracks.
 */
public class PackDetail {
    private List<MusicListItemsBean> musicListItems;

    public List<MusicListItemsBean> getMusicListItems() {
        return musicListItems;
    }

    public static class MusicListItemsBean {
        private long id;
        private String name;
        private String artist;
        private String albumimg;
        private String albumname;
        private long albumid;
        private List<AlbumDetail.AudioFileListBean> audioFileList;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getArtist() {
            return artist;
        }

        public String getAlbumimg() {
            return albumimg;
        }

        public String getAlbumname() {
            return albumname;
        }

        public long getAlbumid() {
            return albumid;
        }

        public List<AlbumDetail.AudioFileListBean> getAudioFileList() {
            return audioFileList;
        }
    }
}
