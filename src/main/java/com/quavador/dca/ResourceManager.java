package com.quavador.dca;

import com.quavador.dca.entity.child.AlbumResult;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.child.ChildBatchDetail;

import java.util.List;

import retrofit2.Call;

/**
 * Audiobook resources: the batches of a category, a batch's albums and an album's tracks. Page
 * numbers start at 1.
 */
public class ResourceManager {

    private final DcaApi api;

    ResourceManager(DcaApi api) {
        this.api = api;
    }

    public void getBatchList(int page, int count, String category, Callback<List<ChildBatch>> callback) {
        DcaSdk.enqueue(api.batches(category, page, count), callback);
    }

    public void getBatchDetail(String batchId, String category, int page, int count,
                               Callback<ChildBatchDetail> callback) {
        DcaSdk.enqueue(api.batchDetail(batchId, category, page, count), callback);
    }

    public Call getAlbumList(String albumId, String source, String type, String information, int page,
                             int count, Callback<AlbumResult> callback) {
        return DcaSdk.enqueue(api.albumMusics(albumId, source, type, information, page, count), callback);
    }
}
