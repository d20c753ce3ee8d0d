package com.quavador.dca.entity.child;

import java.util.List;

/**
 * One page of a batch's albums; page is the number of pages the batch has.
 */
public class ChildBatchDetail {
    private List<AlbumBean> data;
    private int page;

    public List<AlbumBean> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }
}
