package com.quavador.dca.resource.bean.hifi;

import java.util.List;

/**
 * A Hi-Fi album with its tracks, by disk.
 */
public class AlbumDetail {
    private int musiccount;
    private List<DisksBean> disks;

    public int getMusiccount() {
        return musiccount;
    }

    public List<DisksBean> getDisks() {
        return disks;
    }

    public static class DisksBean {
        private List<MusicsBean> musics;

        public List<MusicsBean> getMusics() {
            return musics;
        }

        public static class MusicsBean {
            private long id;
            private String name;
            private String artist;
            private String albumimg;
            private String albumname;
            private List<AudioFileListBean> audioFileList;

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

            public List<AudioFileListBean> getAudioFileList() {
                return audioFileList;
            }
        }
    }

    /**
     * One audio file of a track; category 1 is the one played.
     */
    public static class AudioFileListBean {
        private int audioCategoryId;
        private String musicUrl;

        public int getAudioCategoryId() {
            return audioCategoryId;
        }

        public String getMusicUrl() {
            return musicUrl;
        }
    }
}
