/*
 * Converts the local player's UriSong objects and integer play states into the app's Data.Song and
 * PlayState models, for query results and status events.
 */
package ai.dui.app.musicbiz.resource.uri;

import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.xiaoting.pbsv.player.export.UriSong;

import java.util.ArrayList;
import java.util.List;

class MapUtil {

    /**
     * A null list maps to null, and each null entry stays null in the result because the
     * single-song overload returns null for it.
     */
    static List<Data.Song> map(List<UriSong> songs) {
        if (songs == null) {
            return null;
        }
        List<Data.Song> data = new ArrayList<>();
        for (UriSong uriSong : songs) {
            data.add(map(uriSong));
        }
        return data;
    }

    static Data.Song map(UriSong uriSong) {
        if (uriSong == null) {
            return null;
        }
        Data.Song song = new Data.Song();
        // The one UriSong id fills both id and mid. Album and Singer objects are always created,
        // even when the cover or singer is null.
        song.setId(uriSong.getId());
        song.setMid(uriSong.getId());
        song.setTitle(uriSong.getTitle());
        song.setUrl(uriSong.getUri());
        Data.Album album = new Data.Album();
        album.setCoverUri(uriSong.getCoverUrl());
        song.setAlbum(album);
        Data.Singer singer = new Data.Singer();
        singer.setTitle(uriSong.getSinger());
        song.setSinger(singer);
        return song;
    }

    /**
     * Any code other than 0, 1 and 2, e.g. 3 or -1, becomes OTHER.
     */
    static PlayState map(int state) {
        if (state == 0) {
            return PlayState.IDLE;
        } else if (state == 2) {
            return PlayState.PAUSE;
        } else if (state == 1) {
            return PlayState.PLAYING;
        } else {
            return PlayState.OTHER;
        }
    }
}
