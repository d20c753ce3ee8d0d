package com.quavador.dca.entity.music;

import com.quavador.dca.entity.child.MusicBean;
import java.util.List;

/**
 * One page of the user's collected tracks.
 */
public class CollectionResponse {
    private List<MusicBean> data;

    public List<MusicBean> getData() {
        return data;
    }
}
