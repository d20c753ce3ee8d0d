/*
 * Builds the hifi category screen with a Tangram engine on a RecyclerView. Each load restarts from
 * a JSON template in assets. For every menu from the hifi manager, a header card and a menu card
 * are appended, and the array is handed to the engine. Cell clicks route by cell type to the song
 * list or the album screen. A swipe reloads everything, and the playing button opens the player
 * through a view intent.
 */
package com.quavador.dev.assistant.ui.hifi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.MenuBean;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.hifi.widget.HifiAlbumHeadView;
import com.quavador.dev.assistant.ui.hifi.widget.HifiImgTitleView;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.quavador.dev.core.common.FileUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONArray;
import org.json.JSONException;

@Route(path = "/music/activity/hifi/category", extras = 1)
public class HifiCategoryActivity extends BaseActivity {
    private static final String TAG = "HifiCategoryActivity";
    /**
     * Renders the JSON card array into recyclerView and dispatches cell clicks to
     * simpleClickSupport.
     */
    private TangramEngine engine;
    /**
     * Card array shown by the engine; replaced by the asset template at the start of every load,
     * then extended with menu cards.
     */
    private JSONArray data;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_ly)
    SwipeRefreshLayout swipeRefreshLy;
    @BindView(R.id.btn_playing)
    RotatedImageView btnPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_hifi_category);
        ButterKnife.bind(this);

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(this);
        // These type names must match the "type" values in the card JSON, and defaultClick
        // compares against the same strings.
        builder.registerCell("hifi-music-img-title", HifiImgTitleView.class);
        builder.registerCell("hifi-album-head", HifiAlbumHeadView.class);
        engine = builder.build();
        engine.bindView(recyclerView);
        simpleClickSupport.setOptimizedMode(true);
        engine.addSimpleClickSupport(simpleClickSupport);
        // Scroll events are forwarded to the engine through onScrollListener.
        recyclerView.addOnScrollListener(onScrollListener);

        swipeRefreshLy.setOnRefreshListener(() -> {
            loadData();
        });
        // Paired with unregister in onDestroy.
        btnPlaying.register(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        btnPlaying.unregister(this);
    }

    private void loadData() {
        // Resetting to the template first means a swipe refresh rebuilds the list instead of
        // appending a second copy of every menu.
        loadJson();
        // The dialog is dismissed in both callbacks.
        showDialog();
        DcaSdk.getHifiManager().getMenu(new Callback<MenuBean>() {
            @Override
            public void onSuccess(MenuBean menuBean) {
                dismissDialog();
                for (int i = 0; i < menuBean.getMenus().size(); i++) {
                    try {
                        // Each menu adds two consecutive cards, header then menu; three menus add
                        // six cards after the template entries.
                        data.put(data.length(), HifiDataLoader.generateAlbumHead(menuBean.getMenus().get(i)));
                        data.put(data.length(), HifiDataLoader.generateMenu(menuBean.getMenus().get(i)));
                    } catch (JSONException e) {
                        // A JSONException skips the remaining card of that menu only; the loop
                        // continues with the next menu.
                        e.printStackTrace();
                    }
                }
                // The whole array is set at once after the loop, and the swipe spinner is stopped.
                engine.setData(data);
                swipeRefreshLy.setRefreshing(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialog();
                Log.e(TAG, "onFailure: " + code + ", " + msg);
                swipeRefreshLy.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the asset template and makes it the new base array, discarding whatever the previous
     * load appended.
     */
    private void loadJson() {
        try {
            JSONArray json = new JSONArray(new String(FileUtils.getAssertsFile(this, "hifi_music_category.json")));
            data = json;
        } catch (JSONException e) {
            data = null;
        }
    }

    private SimpleClickSupport simpleClickSupport = new SimpleClickSupport() {
        @Override
        public void defaultClick(View targetView, BaseCell cell, int position) {
            // The cell's own "type" parameter picks the destination screen; other types are
            // ignored.
            String type = cell.optStringParam("type");
            Log.d(TAG, "defaultClick: " + position + ", " + type + ", " + cell.getAllBizParams());
            // Image-title cells open the song list for that album id, passing "album" as the type.
            if ("hifi-music-img-title".equals(type)) {
                ARouter.getInstance()
                        .build("/music/activity/hifi/songs")
                        .withString("id", cell.optStringParam("contentId"))
                        .withString("title", cell.optStringParam("mainTitle"))
                        .withString("coverUrl", cell.optStringParam("picUrl"))
                        .withString("type", "album")
                        .navigation();
            } else if ("hifi-album-head".equals(type)) {
                // Header cells open the category's albums: the album screen in its "category" mode.
                ARouter.getInstance()
                        .build("/music/activity/hifi/artist/albums")
                        .withString("id", cell.optStringParam("contentId"))
                        .withString("title", cell.optStringParam("mainTitle"))
                        .withString("coverUrl", cell.optStringParam("coverUrl"))
                        .withString("type", "category")
                        .navigation();
            }
        }
    };

    @OnClick(R.id.btn_playing)
    void playIconPressed() {
        gotoPlayer();
    }

    /**
     * Builds an implicit view intent whose URI contains this app's package name; a failure to
     * start it is caught and printed rather than crashing the screen.
     */
    private void gotoPlayer() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("xiaoting://" + getPackageName() + ".music.session.ui"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Lets the Tangram engine react to each scroll of the list.
            engine.onScrolled();
        }
    };

    @OnClick(R.id.back)
    public void backPressed() {
        finish();
    }
}
