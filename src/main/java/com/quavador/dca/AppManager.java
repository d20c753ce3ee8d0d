package com.quavador.dca;

import com.quavador.dca.entity.home.Carousel;

import java.util.List;

/**
 * App content: the banners of a page.
 */
public class AppManager {

    private final DcaApi api;

    AppManager(DcaApi api) {
        this.api = api;
    }

    public void getCarouselData(String position, Callback<List<Carousel>> callback) {
        DcaSdk.enqueue(api.carousel(position), callback);
    }
}
