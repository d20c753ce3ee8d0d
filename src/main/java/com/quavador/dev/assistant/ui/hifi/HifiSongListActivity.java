/*
 * Shows the songs of one Hi-Fi pack or album inside a collapsing header and lets the user start
 * playback from any row. onCreate injects the route arguments, binds views, builds the UI and
 * issues one DcaSdk request chosen by type. The callback fills the shared songs list and hands it
 * to SongListAdapter. Play state reaches the screen through EventBus events (only between onStart
 * and onStop) and through direct state queries to MusicClient, which decide the highlighted row
 * and the play icon. Each pending request is kept in calls so onDestroy can cancel it.
 */
package com.quavador.dev.assistant.ui.hifi;

import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.event.PlayStateEvent;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.AlbumDetail;
import com.quavador.dca.resource.bean.hifi.PackDetail;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.hifi.adapter.SongListAdapter;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.quavador.dev.assistant.ui.widget.HeaderScrollHelper;
import com.quavador.dev.assistant.ui.widget.HeaderScrollView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Serves as the scroll container for HeaderScrollView by handing it the list, and receives row
 * taps from SongListAdapter.
 */
@Route(path = "/music/activity/hifi/songs", extras = 1)
public class HifiSongListActivity extends BaseActivity implements HeaderScrollHelper.ScrollableContainer,
        SongListAdapter.OnItemClickListener {

    private static final String TAG = "HifiSongListActivity";

    /**
     * The route arguments are read only after ARouter.inject in onCreate. id names the pack or
     * album to fetch, and type picks which request loadData makes.
     */
    @Autowired
    String id;
    @Autowired
    String title;
    @Autowired
    String coverUrl;
    @Autowired
    String type;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.content_null)
    LinearLayout contentNull;
    @BindView(R.id.home_activity_album_detail_nomal_musiccount)
    TextView musicCountTv;
    @BindView(R.id.home_activity_cover_bg)
    ImageView cover;
    @BindView(R.id.home_activity_album_detail_header_singer_itemiv)
    ImageView imageTitle;
    @BindView(R.id.home_activity_album_detail_headerscrollview)
    HeaderScrollView scrollView;
    @BindView(R.id.home_activity_album_detail_header_singer_item_tv1)
    TextView albumTitle;
    @BindView(R.id.rl_title)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_play_icon)
    RotatedImageView ivPlay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Unbinder unbinder;

    /**
     * This one list instance is given to the adapter and to play requests, and it is only ever
     * appended to, never replaced or cleared.
     */
    private List<Data.Song> songs = new ArrayList<>();
    private SongListAdapter adapter;

    private ImmersionBar immersionBar;

    /**
     * True while the header is fully collapsed, so the dark-to-light switch of title bar and
     * status bar runs once when the user scrolls away from the top, not on every scroll event.
     */
    private boolean isMaxY;

    /**
     * Holds every request loadData started, so onDestroy can cancel the ones still pending.
     */
    private List<Call> calls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and loadData, because both read title, coverUrl, type and id.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_hifi_song_list);
        // ivPlay and every other bound view stay null until this bind, so the register call and
        // initView must follow it.
        unbinder = ButterKnife.bind(this);
        ivPlay.register(this);
        Log.d(TAG, "onCreate: " + this.id + ", " + this.title);

        initView();
        loadData();
    }

    private void initView() {
        tvTitle.setText("");
        albumTitle.setText(title);
        // The screen starts with a transparent status bar and light icons over the cover image.
        resetImmersionBar("#00000000", false);

        // With a cover URL, both the blurred background and the header thumbnail load it, and each
        // falls back to the default image if loading fails. Without one, only the background gets
        // the default image.
        if (!TextUtils.isEmpty(coverUrl)) {
            Picasso.get().load(coverUrl).error(R.drawable.img_music_default).into(cover);
            Picasso.get().load(coverUrl).error(R.drawable.img_music_default).into(imageTitle);
        } else {
            Picasso.get().load(R.drawable.img_music_default).into(cover);
        }

        scrollView.setCurrentScrollableContainer(this);
        scrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The alpha drops in steps of one tenth as the header collapses. For example,
                // currentY=150 and maxY=300 give f=0.5 and alpha 1-5/10=0.5, and 290/300 gives
                // (int)9.66=9 and alpha 0.1.
                float f = (float) currentY / maxY;
                titleLayout.setAlpha(1 - ((int) (f * 10)) / 10f);
                // At full collapse the stepped alpha is overridden to fully opaque, and the title
                // and dark styling appear.
                if (currentY == maxY) {
                    titleLayout.setAlpha(1f);
                    tvTitle.setText(title);
                    titleLayout.setBackgroundColor(Color.parseColor("#4285F3"));
                    isMaxY = true;
                    resetTitle(true);
                    resetImmersionBar("#FFFFFF", true);
                } else {
                    tvTitle.setText("");
                    titleLayout.setBackgroundResource(R.color.transparent);
                    // The flag makes the restore to light styling happen only on the first scroll
                    // event after leaving full collapse.
                    if (isMaxY) {
                        resetTitle(false);
                        resetImmersionBar("#00000000", false);
                        isMaxY = false;
                    }
                }
            }

            @Override
            public void onDirection(int direction) {

            }
        });

        adapter = new SongListAdapter(this);
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh and load-more are both off, because the list is loaded only once in
        // onCreate.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }

    private void resetTitle(boolean isDark) {
        if (isDark) {
            titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvTitle.setTextColor(getResources().getColor(R.color.title_text_dark));
            ivBack.setImageResource(R.drawable.nav_back);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing));
        } else {
            titleLayout.setBackgroundResource(R.color.transparent);
            tvTitle.setTextColor(getResources().getColor(R.color.title_text));
            ivBack.setImageResource(R.drawable.nav_back_w);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing_w));
        }
    }

    private void loadData() {
        Log.d(TAG, "loadData: " + type);
        showDialog();
        // The types theme, index and musiclist (any letter case) fetch a pack detail. Every other
        // type fetches an album detail.
        if (type.equalsIgnoreCase("theme") || type.equalsIgnoreCase("index") || type.equalsIgnoreCase("musiclist")) {
            Call call = DcaSdk.getHifiManager().getPackDetail(id, new Callback<PackDetail>() {
                @Override
                public void onSuccess(PackDetail s) {
                    dismissDialog();
                    // A null result or an empty item list shows the empty-content view instead of
                    // the list. A failed request only shows a toast and leaves both views as they
                    // are.
                    if (s == null || s.getMusicListItems() == null || s.getMusicListItems().size() <= 0) {
                        contentNull.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        // Songs are appended to the shared list. The count label uses the number
                        // of pack items.
                        songs.addAll(HifiDataLoader.themeToSong(s.getMusicListItems()));
                        musicCountTv.setText(s.getMusicListItems().size() + "首");
                        updateList();
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    dismissDialog();
                    Log.e(TAG, "onFailure: " + code + ", " + message);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }
            });
            // The request is kept only if the SDK returned one, so onDestroy can cancel it.
            if (call != null) {
                calls.add(call);
            }
        } else {
            Call call = DcaSdk.getHifiManager().getAlbumDetail(id, new Callback<AlbumDetail>() {
                @Override
                public void onSuccess(AlbumDetail s) {
                    dismissDialog();
                    if (s == null || s.getDisks() == null || s.getDisks().size() <= 0) {
                        contentNull.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        songs.addAll(HifiDataLoader.musicToSong(s));
                        // For albums the count comes from the reported musiccount, not from the
                        // number of songs converted from the disks.
                        musicCountTv.setText(s.getMusiccount() + "首");
                        updateList();
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    dismissDialog();
                    Log.e(TAG, "onFailure: " + code + ", " + message);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }
            });
            if (call != null) {
                calls.add(call);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateChanged(PlayStateEvent event) {
        Log.i(TAG, "onPlayStateChanged " + event.state.name());
        // IDLE hides the play icon and clears the highlight. PAUSE shows the icon but keeps the
        // current highlight. Only PLAYING asks MusicClient again for the song id to highlight.
        if (event.state == PlayState.IDLE) {
            ivPlay.setVisibility(View.INVISIBLE);
            adapter.setPlaySong(null);
            adapter.notifyDataSetChanged();
        } else if (event.state == PlayState.PAUSE || event.state == PlayState.PLAYING) {
            ivPlay.setVisibility(View.VISIBLE);
            if (event.state == PlayState.PLAYING) {
                adapter.setPlaySong(getCurrentSong());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends a "state" query through excute and, if it succeeds, reads the song id from the Status
     * body. On failure or on any exception, the empty string is returned, which is also what IDLE
     * uses to clear the highlight.
     */
    private String getCurrentSong() {
        String id = "";
        try {
            ai.dui.app.musicbiz.api.Response resp = MusicClient.get()
                    .newCall(new ai.dui.app.musicbiz.api.Request.Builder()
                            .newQuery()
                            .type("state")
                            .build()
                    )
                    .excute();
            if (resp.isSuccess()) {
                Data.Status status = (Data.Status) resp.getBody();
                id = status.getSong().getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 重置状态栏图标和背景颜色
     *
     * @param color      状态栏颜色
     * @param isDarkFont 状态栏图标是否为黑色
     */
    private void resetImmersionBar(String color, boolean isDarkFont) {
        // The previous ImmersionBar is destroyed before a new one is built, so each call replaces
        // the status bar setup instead of adding to it.
        if (immersionBar != null) immersionBar.destroy();
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont)
                .statusBarColor(color)
                .navigationBarEnable(false)
                .fitsSystemWindows(false);
        immersionBar.init();
    }

    static class UrlObj {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    private void updateList() {
        Log.d(TAG, "updateList: " + this.songs.size());
        // The highlight is set after the data, so the row of the song now playing is marked in the
        // new list.
        adapter.setData(songs);
        adapter.setPlaySong(getCurrentSong());
        // The emptiness check is posted to the list's message queue, so the toast appears after
        // the adapter update is handled.
        recyclerView.post(() -> {
            if (songs.isEmpty()) {
                Toast.makeText(this, "获取数据失败,请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is limited to onStart..onStop, so state changes while the screen is hidden
        // are missed. onResume makes up for this by querying the current song again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the highlight after returning from another screen, such as the player opened
        // by gotoPlayer.
        adapter.setPlaySong(getCurrentSong());
    }

    @OnClick(R.id.iv_back)
    void backPressed() {
        finish();
    }

    @OnClick(R.id.iv_play_icon)
    void playIconPressed() {
        gotoPlayer();
    }

    @OnClick(R.id.home_activity_album_detail_nomal_playall)
    void playAllPressed() {
        // Plays the whole list from the first song. An empty list is still sent, with index 0.
        onItemClick(songs, 0);
    }

    private void gotoPlayer() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The player screen is reached by a custom-scheme VIEW intent built from this app's
        // package name. If no activity handles it, the exception is caught and printed.
        intent.setData(Uri.parse("xiaoting://" + getPackageName() + ".music.session.ui"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(List<Data.Song> list, int index) {
        Log.d(TAG, "onClicked: " + index);
        // The whole list is sent as Gson JSON, together with the tapped index and this package as
        // host, so the player receives the full queue, not just one song.
        ai.dui.app.musicbiz.api.Call<Object> call = MusicClient.get()
                .newCall(new ai.dui.app.musicbiz.api.Request.Builder()
                        .newControl()
                        .host(getApplicationContext().getPackageName())
                        .param(new Gson().toJson(list))
                        .index(index)
                        .type("play")
                        .build());
        call.queue(new ai.dui.app.musicbiz.api.Callback<Object>() {
            @Override
            public void onResult(ai.dui.app.musicbiz.api.Response<Object> resp) {
                // The player screen opens only when the play control reports success. Failures and
                // exceptions are just logged.
                if (resp.isSuccess()) {
                    Log.d(TAG, "local play controller success");
                    gotoPlayer();
                } else {
                    Log.d(TAG, "local play controller failure, " + resp.getCode());
                }
            }

            @Override
            public void onException(Throwable e) {
                Log.e(TAG, "local play controller failure", e);
            }
        });
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) immersionBar.destroy();
        ivPlay.unregister(this);
        unbinder.unbind();
        // Cancels every request that is still pending, so its callback does not run against a
        // destroyed activity.
        if (calls != null && calls.size() > 0) {
            for (Call cl : calls) {
                if (null != cl && !cl.isCanceled()) {
                    cl.cancel();
                }
            }
        }
    }
}
