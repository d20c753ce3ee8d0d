package com.quavador.dca;

import com.quavador.dca.entity.music.CollectionResponse;

import retrofit2.Call;

/**
 * The signed-in user's content: the collected tracks, page numbers from 0.
 */
public class UserManager {

    private final DcaApi api;

    UserManager(DcaApi api) {
        this.api = api;
    }

    public Call getCollectionByPage(int page, int count, Callback<CollectionResponse> callback) {
        return DcaSdk.enqueue(api.collections(page, count), callback);
    }
}
