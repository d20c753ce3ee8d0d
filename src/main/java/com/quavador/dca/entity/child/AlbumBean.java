package com.quavador.dca.entity.child;

import java.io.Serializable;

/**
 * An audiobook album of a batch; opened by its id, source and type.
 */
public class AlbumBean implements Serializable {
    private String id;
    private String name;
    private String front_url;
    private String source;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFront_url() {
        return front_url;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }
}
