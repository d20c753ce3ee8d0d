package com.quavador.dca;

import com.quavador.dca.resource.bean.hifi.AlbumBean;
import com.quavador.dca.resource.bean.hifi.AlbumDetail;
import com.quavador.dca.resource.bean.hifi.AlbumList;
import com.quavador.dca.resource.bean.hifi.ArtistAlbum;
import com.quavador.dca.resource.bean.hifi.ArtistGroup;
import com.quavador.dca.resource.bean.hifi.ArtistGroupDetail;
import com.quavador.dca.resource.bean.hifi.IndexBean;
import com.quavador.dca.resource.bean.hifi.MenuBean;
import com.quavador.dca.resource.bean.hifi.MoreList;
import com.quavador.dca.resource.bean.hifi.PackDetail;
import com.quavador.dca.resource.bean.hifi.PackList;

import java.util.List;

import retrofit2.Call;

/**
 * The Hi-Fi catalogue: home index, categories, packs, albums, artists and play URLs.
 */
public class HifiManager {

    private final DcaApi api;

    HifiManager(DcaApi api) {
        this.api = api;
    }

    public void getIndex(Callback<IndexBean> callback) {
        DcaSdk.enqueue(api.hifiIndex(), callback);
    }

    public void getMenu(Callback<MenuBean> callback) {
        DcaSdk.enqueue(api.hifiMenu(), callback);
    }

    /**
     * Albums of a category, page numbers from 1.
     */
    public Call getMenuAlbum(int menuId, int page, int count, Callback<List<AlbumBean>> callback) {
        return DcaSdk.enqueue(api.menuAlbums(menuId, page, count), callback);
    }

    public void getAlbumList(String menuId, int offset, int count, Callback<AlbumList> callback) {
        DcaSdk.enqueue(api.albumList(menuId, offset, count), callback);
    }

    public void getMoreList(int menuId, int offset, int count, String menuType, Callback<MoreList> callback) {
        DcaSdk.enqueue(api.moreList(menuId, offset, count, menuType), callback);
    }

    /**
     * Packs, page numbers from 0.
     */
    public void getPackList(int page, int count, Callback<PackList> callback) {
        DcaSdk.enqueue(api.packList(page, count), callback);
    }

    public Call getPackDetail(String id, Callback<PackDetail> callback) {
        return DcaSdk.enqueue(api.packDetail(id), callback);
    }

    public Call getAlbumDetail(String id, Callback<AlbumDetail> callback) {
        return DcaSdk.enqueue(api.albumDetail(id), callback);
    }

    public void getArtistGroupList(Callback<List<ArtistGroup>> callback) {
        DcaSdk.enqueue(api.artistGroups(), callback);
    }

    public void getArtistGroupDetail(String id, int offset, int count, Callback<ArtistGroupDetail> callback) {
        DcaSdk.enqueue(api.artistGroupDetail(id, offset, count), callback);
    }

    public Call getArtistAlbumList(String id, int offset, int count, Callback<ArtistAlbum> callback) {
        return DcaSdk.enqueue(api.artistAlbums(id, offset, count), callback);
    }

    /**
     * Resolves a catalogue URI to the URL the player can open.
     */
    public void getPlayUrl(String uri, Callback<String> callback) {
        DcaSdk.enqueue(api.playUrl(uri), callback);
    }
}
