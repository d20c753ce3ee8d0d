package com.quavador.dca;

import com.quavador.dca.entity.child.AlbumResult;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.child.ChildBatchDetail;
import com.quavador.dca.entity.home.Carousel;
import com.quavador.dca.entity.music.CollectionResponse;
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
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The content server's routes. Lists page either by offset or by page number, as each screen
 * asks.
 */
interface DcaApi {

    @GET("app/carousel")
    Call<DcaResponse<List<Carousel>>> carousel(@Query("position") String position);

    @GET("hifi/index")
    Call<DcaResponse<IndexBean>> hifiIndex();

    @GET("hifi/menu")
    Call<DcaResponse<MenuBean>> hifiMenu();

    @GET("hifi/menu/{menuId}/albums")
    Call<DcaResponse<List<AlbumBean>>> menuAlbums(@Path("menuId") int menuId, @Query("page") int page,
                                                  @Query("count") int count);

    @GET("hifi/menu/{menuId}/albumlist")
    Call<DcaResponse<AlbumList>> albumList(@Path("menuId") String menuId, @Query("offset") int offset,
                                           @Query("count") int count);

    @GET("hifi/menu/{menuId}/more")
    Call<DcaResponse<MoreList>> moreList(@Path("menuId") int menuId, @Query("offset") int offset,
                                         @Query("count") int count, @Query("type") String type);

    @GET("hifi/packs")
    Call<DcaResponse<PackList>> packList(@Query("page") int page, @Query("count") int count);

    @GET("hifi/packs/{id}")
    Call<DcaResponse<PackDetail>> packDetail(@Path("id") String id);

    @GET("hifi/albums/{id}")
    Call<DcaResponse<AlbumDetail>> albumDetail(@Path("id") String id);

    @GET("hifi/artists/groups")
    Call<DcaResponse<List<ArtistGroup>>> artistGroups();

    @GET("hifi/artists/groups/{id}")
    Call<DcaResponse<ArtistGroupDetail>> artistGroupDetail(@Path("id") String id, @Query("offset") int offset,
                                                           @Query("count") int count);

    @GET("hifi/artists/{id}/albums")
    Call<DcaResponse<ArtistAlbum>> artistAlbums(@Path("id") String id, @Query("offset") int offset,
                                                @Query("count") int count);

    @GET("hifi/playurl")
    Call<DcaResponse<String>> playUrl(@Query("uri") String uri);

    @GET("resource/batches")
    Call<DcaResponse<List<ChildBatch>>> batches(@Query("category") String category, @Query("page") int page,
                                                @Query("count") int count);

    @GET("resource/batches/{id}")
    Call<DcaResponse<ChildBatchDetail>> batchDetail(@Path("id") String id, @Query("category") String category,
                                                    @Query("page") int page, @Query("count") int count);

    @GET("resource/albums/{id}/musics")
    Call<DcaResponse<AlbumResult>> albumMusics(@Path("id") String id, @Query("source") String source,
                                               @Query("type") String type, @Query("information") String information,
                                               @Query("page") int page, @Query("count") int count);

    @GET("user/collections")
    Call<DcaResponse<CollectionResponse>> collections(@Query("page") int page, @Query("count") int count);
}
