package com.quavador.dca.entity.child;

import java.io.Serializable;
import java.util.List;

/**
 * A batch (module) of the audiobook home: its albums and how they are laid out.
 */
public class ChildBatch implements Serializable {
    private String id;
    private String mouldName;
    private String albumType;
    private List<AlbumBean> data;

    public String getId() {
        return id;
    }

    public String getMouldName() {
        return mouldName;
    }

    public String getAlbumType() {
        return albumType;
    }

    public List<AlbumBean> getData() {
        return data;
    }
}
