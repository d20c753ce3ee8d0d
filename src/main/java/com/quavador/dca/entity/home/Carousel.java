package com.quavador.dca.entity.home;

import java.io.Serializable;

/**
 * A banner of the home feed; redirection is the page it opens.
 */
public class Carousel implements Serializable {
    private int id;
    private String title;
    private String imgUrl;
    private String redirection;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRedirection() {
        return redirection;
    }
}
