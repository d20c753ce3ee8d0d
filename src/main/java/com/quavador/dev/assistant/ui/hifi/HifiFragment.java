/*
 * Shows the hifi music home page as a Tangram list and turns clicks on its cells into navigation
 * or playback. loadData resets the page array from a bundled asset and fetches the index. It then
 * requests a pack detail for every menu that has content, and as each response arrives it appends
 * a header card and a body card built by HifiDataLoader and hands the whole array to the engine
 * again. loadGeneration ties every callback to the load that started it, so results from an older
 * load, or from after the view is destroyed, are dropped. Clicks on music-list songs rebuild the
 * play list from JSON embedded in the cell and pass it to the music client, which then opens the
 * player.
 */
package com.quavador.dev.assistant.ui.hifi;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.IndexBean;
import com.quavador.dca.resource.bean.hifi.PackDetail;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.MusicImgListView;
import com.quavador.dev.assistant.ui.component.MusicImgView;
import com.quavador.dev.assistant.ui.component.SimpleHeaderView;
import com.quavador.dev.assistant.ui.hifi.widget.HifiHeadView;
import com.quavador.dev.assistant.ui.hifi.widget.HifiImgTitleView;
import com.quavador.dev.assistant.ui.hifi.widget.HifiMusicListView;
import com.quavador.dev.core.common.FileUtils;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HifiFragment extends AppBaseFragment {
    private static final String TAG = "HifiFragment";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_ly)
    SwipeRefreshLayout swipeRefreshLy;

    private Unbinder unbinder;

    /**
     * Created in onCreateView and destroyed in onDestroyView; load callbacks reach it only while
     * their generation is still current.
     */
    private TangramEngine engine;
    /**
     * Page cards in display order: the asset cards first, then a header and body pair for each
     * menu, appended as its pack detail arrives.
     */
    private JSONArray data;
    /**
     * Incremented by each load and by onDestroyView; a callback whose captured value differs
     * returns without touching the engine or the views.
     */
    private int loadGeneration;

    /**
     * Replaced on each music-list song click and serialized by gotoPlay as the play request's song
     * list.
     */
    private List<Data.Song> songs = new ArrayList<>();
    private Gson gson = new Gson();

    public static HifiFragment newInstance() {
        HifiFragment fragment = new HifiFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hifi, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Each type string registered here maps the "type" of a JSON cell to the view class that
        // renders it.
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        builder.registerCell("hifi-head", HifiHeadView.class);
        builder.registerCell("hifi-music-img-title", HifiImgTitleView.class);
        builder.registerCell("hifi-music-list", HifiMusicListView.class);
        builder.registerCell("header", SimpleHeaderView.class);
        builder.registerCell("music-img", MusicImgView.class);
        builder.registerCell(MusicImgListView.TYPE, MusicImgListView.class);
        engine = builder.build();
        engine.bindView(recyclerView);
        simpleClickSupport.setOptimizedMode(true);
        engine.addSimpleClickSupport(simpleClickSupport);
        // Scroll events are forwarded to the engine through onScrollListener.
        recyclerView.addOnScrollListener(onScrollListener);

        // Pull-to-refresh starts a new generation, so responses still pending from the previous
        // load are discarded.
        swipeRefreshLy.setOnRefreshListener(() -> {
            loadData();
        });
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bumping the generation before destroying the engine makes any index or pack-detail
        // callback that arrives later return early, instead of calling setData on a destroyed
        // engine or touching unbound views.
        loadGeneration++;
        engine.destroy();
        unbinder.unbind();
    }

    private SimpleClickSupport simpleClickSupport = new SimpleClickSupport() {
        @Override
        public void defaultClick(View targetView, BaseCell cell, int eventType) {
            // The cell's own "type" parameter, set by the JSON that produced it, selects the
            // branch below.
            String type = cell.optStringParam("type");
            Log.d(TAG, "defaultClick: " + eventType + ", " + type + ", " + cell.getAllBizParams());
            if (MusicImgListView.TYPE.equals(type)
                    || "music-img".equals(type)
                    || "music-img-title".equals(type)
                    || "hifi-music-img-title".equals(type)) {
                // Image cells open the song list of the clicked album, passing the id, title and
                // cover URL stored on the cell.
                ARouter.getInstance().build("/music/activity/hifi/songs")
                        .withString("id", cell.optStringParam("contentId"))
                        .withString("title", cell.optStringParam("mainTitle"))
                        .withString("coverUrl", cell.optStringParam("picUrl"))
                        .withString("type", "album")
                        .navigation();
            } else if ("hifi-head".equals(type)) {
                // eventType is the head's index in its card (hifi_music.json: favorite, playlist,
                // category, singer). 0 opens collections, 1 to 3 open albums, category and artist,
                // and any other value is ignored.
                if (eventType == 0) {
                    ARouter.getInstance().build("/music/activity/collections").navigation();
                } else if (eventType == 1) {
                    ARouter.getInstance().build("/music/activity/hifi/albums")
                            .withString("menuType", "index")
                            .navigation();
                } else if (eventType == 2) {
                    ARouter.getInstance().build("/music/activity/hifi/category")
                            .navigation();
                } else if (eventType == 3) {
                    ARouter.getInstance().build("/music/activity/hifi/artist")
                            .navigation();
                }
            } else if ("hifi-music-list".equals(type)) {
                // A transition name on the clicked view holds the index of the song to play
                if (targetView != null && targetView.getTransitionName() != null) {
                    String transitionName = targetView.getTransitionName();
                    String data = cell.optStringParam("data");
                    // Decodes the pack detail that generateTop3 embedded, so the play list covers
                    // the whole pack and not just the three songs shown.
                    PackDetail packDetail = gson.fromJson(data, PackDetail.class);
                    songs = HifiDataLoader.themeToSong(packDetail.getMusicListItems());
                    // The transition name is parsed as an integer index into that list; e.g. "2"
                    // starts with the third song.
                    gotoPlay(transitionName);
                } else {
                    // A tap on the list cell without a transition name opens the pack's song list
                    // instead of playing.
                    ARouter.getInstance().build("/music/activity/hifi/songs")
                            .withString("id", cell.optStringParam("contentId"))
                            .withString("title", cell.optStringParam("mainTitle"))
                            .withString("coverUrl", cell.optStringParam("picUrl"))
                            .withString("type", "index")
                            .navigation();
                }
            } else if ("header".equals(type)) {
                // Unlike isAlbum, these comparisons are case-sensitive: only a menuType of exactly
                // "Album" or "Musiclist" navigates, and any other value does nothing.
                if (cell.optStringParam("menuType").equals("Album")) {
                    ARouter.getInstance().build("/music/activity/hifi/albums")
                            .withString("id", cell.optStringParam("id"))
                            .withString("title", cell.optStringParam("title"))
                            .withString("menuType", "Album")
                            .navigation();
                } else if (cell.optStringParam("menuType").equals("Musiclist")) {
                    ARouter.getInstance().build("/music/activity/hifi/albums")
                            .withString("id", cell.optStringParam("id"))
                            .withString("title", cell.optStringParam("title"))
                            .withString("menuType", "Musiclist")
                            .navigation();
                }
            }
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            engine.onScrolled();
        }
    };

    /**
     * Sends a play control request carrying the whole songs list and the start index; a
     * non-numeric index throws NumberFormatException while the request is being built, before
     * anything is sent.
     */
    private void gotoPlay(String index) {
        MusicClient.get().newCall(new Request.Builder().newControl()
                .host(getActivity().getPackageName()).param(gson.toJson(songs))
                .index(Integer.parseInt(index)).type("play").build())
                .queue(new Callback<Object>() {
                    @Override
                    public void onResult(Response<Object> response) {
                        if (response.isSuccess()) {
                            Log.d(TAG, "local play controller success");
                            // The response can arrive after the fragment has detached, so the
                            // player is opened only while an activity is still attached.
                            if (getActivity() != null) {
                                gotoPlayer();
                            }
                        } else {
                            Log.d(TAG, "local play controller failure, " + response.getCode());
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        Log.e(TAG, "local play controller failure", e);
                    }
                });
    }

    /**
     * Opens the player screen through a view intent whose URI is built from this app's package
     * name; if starting it throws, the exception is only printed.
     */
    private void gotoPlayer() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("xiaoting://" + getActivity().getPackageName() + ".music.session.ui"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadData() {
        // Capturing the new generation here lets every callback of this load tell whether it is
        // still current.
        final int generation = ++loadGeneration;
        // The asset is reloaded first, so a refresh starts again from the bundled cards instead of
        // appending to the previous page.
        loadJson();
        DcaSdk.getHifiManager().getIndex(new com.quavador.dca.Callback<IndexBean>() {
            @Override
            public void onSuccess(IndexBean indexBeans) {
                if (generation != loadGeneration) {
                    return;
                }
                for (int i = 0; i < indexBeans.getMenus().size(); i++) {
                    Log.d(TAG, "getIndex: " + indexBeans.getMenus().get(i).getMenuname());
                    IndexBean.MenusBean menusBean = indexBeans.getMenus().get(i);
                    // A menu with an empty slider list has nothing to request and is skipped.
                    if (menusBean.getSliderContent().isEmpty()) {
                        continue;
                    }
                    // Each menu with content issues its own request for its first slider entry;
                    // responses may return in any order, so sections appear in order of arrival
                    // rather than menu order.
                    DcaSdk.getHifiManager().getPackDetail(menusBean.getSliderContent().get(0).getContentId() + "", new com.quavador.dca.Callback<PackDetail>() {
                        @Override
                        public void onSuccess(PackDetail packDetail) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            try {
                                // Album menus use only the menu's slider entries, while music-list
                                // menus also use the fetched pack detail; other patterns append
                                // nothing.
                                if (HifiDataLoader.isAlbum(menusBean.getPattern(), menusBean.getMoretype())) {
                                    Log.d(TAG, "onSuccess: Album " +menusBean.getMenuname());
                                    data.put(data.length(), HifiDataLoader.generateHead(menusBean));
                                    data.put(data.length(), HifiDataLoader.generateAlbum(menusBean));
                                } else if (HifiDataLoader.isMusicList(menusBean.getPattern(), menusBean.getMoretype())) {
                                    Log.d(TAG, "onSuccess: Musiclist " + menusBean.getMenuname());
                                    data.put(data.length(), HifiDataLoader.generateHead(menusBean));
                                    data.put(data.length(), HifiDataLoader.generateTop3(gson, menusBean, packDetail));
                                } else {
                                    Log.d(TAG, "other type, ignore " + menusBean.getPattern());
                                }
                                // The whole array is handed to the engine after every response, so
                                // the page grows one section at a time.
                                engine.setData(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed pack-detail request is ignored, which leaves that menu off the
                        // page.
                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
                }
                // Refreshing stops as soon as the detail requests are issued, before any of their
                // responses arrive.
                swipeRefreshLy.setRefreshing(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (generation != loadGeneration) {
                    return;
                }
                // Only a current load reports an index failure: it shows a toast and stops the
                // refresh indicator, and the engine is given no new data.
                Log.d(TAG, "onFailure: " + code + ", " + msg);
                Toast.makeText(HifiFragment.this.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                swipeRefreshLy.setRefreshing(false);
            }
        });
    }

    /**
     * Parses the bundled hifi_music.json asset into a fresh JSONArray that becomes the start of
     * the page; a parse failure leaves data null.
     */
    private void loadJson() {
        try {
            data = new JSONArray(new String(FileUtils.getAssertsFile(getContext(), "hifi_music.json")));
        } catch (JSONException e) {
            data = null;
        }
    }
}
