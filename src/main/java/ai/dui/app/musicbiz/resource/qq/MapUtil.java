package ai.dui.app.musicbiz.resource.qq;

import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.PlayState;

import java.util.ArrayList;
import java.util.List;

// Wrap from QQ Data to Standard Data
class MapUtil {

    /**
     * Null maps to null, so a song without an album keeps a null album.
     */
    static Data.Album mapFromQQ(com.tencent.qqmusic.third.api.contract.Data.Album album) {
        if (album == null) {
            return null;
        }
        Data.Album info = new Data.Album();
        info.setId(album.getId());
        info.setTitle(album.getTitle());
        info.setCoverUri(album.getCoverUri());
        return info;
    }

    static Data.Singer mapFromQQ(com.tencent.qqmusic.third.api.contract.Data.Singer singer) {
        if (singer == null) {
            return null;
        }
        Data.Singer info = new Data.Singer();
        info.setId(singer.getId());
        info.setTitle(singer.getTitle());
        return info;
    }

    /**
     * Copies only album, id, mid, singer and title. Nested album and singer follow the same null
     * rule.
     */
    static Data.Song mapFromQQ(com.tencent.qqmusic.third.api.contract.Data.Song song) {
        if (song == null) {
            return null;
        }

        Data.Song info = new Data.Song();
        info.setAlbum(mapFromQQ(song.getAlbum()));
        info.setId(song.getId());
        info.setMid(song.getMid());
        info.setSinger(mapFromQQ(song.getSinger()));
        info.setTitle(song.getTitle());
        return info;
    }

    /**
     * A null list returns null, not an empty list. Null elements stay as null entries, so size and
     * order are preserved.
     */
    static List<Data.Song> mapFromQQ(
            List<com.tencent.qqmusic.third.api.contract.Data.Song> songs) {
        if (songs == null) {
            return null;
        }
        List<Data.Song> infos = new ArrayList<>();
        for (com.tencent.qqmusic.third.api.contract.Data.Song song : songs) {
            infos.add(mapFromQQ(song));
        }
        return infos;
    }

    // Maps QQ Music player state codes to PlayState
    static PlayState mapPlayState(int state) {
        // Codes 0, 6, 8 and 9 give IDLE, 4 gives PLAYING and 5 gives PAUSE. Every other code,
        // including negatives, falls through to OTHER.
        switch (state) {
            case 0:
            case 6:
            case 8:
            case 9:
                return PlayState.IDLE;
            case 4:
                return PlayState.PLAYING;
            case 5:
                return PlayState.PAUSE;
        }
        return PlayState.OTHER;
    }
}
