package com.quavador.dca.entity.child;

import java.util.List;

/**
 * One page of an album's tracks.
 */
public class AlbumResult {
    private List<MusicBean> data;

    public List<MusicBean> getData() {
        return data;
    }
}
