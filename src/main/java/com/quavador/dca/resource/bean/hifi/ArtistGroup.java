package com.quavador.dca.resource.bean.hifi;

/**
 * A group of artists (a tab of the artist page).
 */
public class ArtistGroup {
    private long id;
    private String name;
    private String image;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
