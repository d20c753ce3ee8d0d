/*
 * Shows one QQ Music song folder. ARouter fills folderId, folderType, title and coverUrl from the
 * intent, and loadData fetches the folder's songs into the shared songs list, which updateList
 * hands to SongListAdapter. Tapping a song or play-all stops local playback, asks QQ Music to play
 * the list from that index and, on success, opens the media session screen. PlayStateEvent from
 * EventBus keeps the adapter's highlighted song in step with the player. Scrolling the header
 * fades the title bar and, at full collapse, switches it and the status bar to a white style.
 */
package com.quavador.dev.assistant.ui.entertainment;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.ListBody;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.event.PlayStateEvent;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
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

@Route(path = "/music/activity/songs", extras = 1)
public class SongListActivity extends BaseActivity implements SongListAdapter.OnSongClickedListener,
        HeaderScrollHelper.ScrollableContainer {
    private static final String TAG = "SongListActivity";

    @Autowired
    String folderId;

    @Autowired
    int folderType;

    @BindView(R.id.home_activity_album_detail_header_singer_item_tv1)
    TextView albumTitle;

    @BindView(R.id.home_activity_album_detail_header_singer_itemiv)
    ImageView imageTitle;

    @BindView(R.id.home_activity_album_detail_nomal_musiccount)
    TextView musicCountTv;

    @BindView(R.id.content_null)
    LinearLayout contentNull;

    @BindView(R.id.home_activity_cover_bg)
    ImageView cover;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.home_activity_album_detail_headerscrollview)
    HeaderScrollView scrollView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindDimen(R.dimen.music_cover_radius)
    int radius;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_play_icon)
    RotatedImageView ivPlay;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_title)
    RelativeLayout titleLayout;

    @Autowired
    String coverUrl;

    @Autowired
    String title;

    List<Data.Song> songs = new ArrayList<>();

    SongListAdapter adapter;
    private Gson gson = new Gson();
    private ImmersionBar immersionBar;

    @Override
    protected boolean isNeedSetStatusView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede the folderType check, and ButterKnife binding must precede
        // initView, since each reads fields filled here.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);
        // A negative type shows an error toast and stops setup: nothing loads and no EventBus or
        // ivPlay registration happens.
        if (folderType < 0) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        initView();
        loadData();
        EventBus.getDefault().register(this);
        ivPlay.register(this);
    }

    private void initView() {
        tvTitle.setText(R.string.music_title_list);
        albumTitle.setText(title);
        // The same URL feeds both the cover and the header image. A load error or an empty URL
        // gives the default music image.
        if (!TextUtils.isEmpty(coverUrl)) {
            Picasso.get().load(coverUrl)
                    .error(R.drawable.img_music_default)
                    .into(cover);
            Picasso.get().load(coverUrl)
                    .error(R.drawable.img_music_default)
                    .into(imageTitle);
        } else {
            Picasso.get().load(R.drawable.img_music_default).into(cover);
            Picasso.get().load(R.drawable.img_music_default).into(imageTitle);
        }
        // Starts transparent with dark status-bar font off, matching the expanded header.
        resetImmersionBar("#00000000", false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutParams(new SmartRefreshLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new SongListAdapter(LayoutInflater.from(this));
        adapter.setOnSongClickedListener(this);
        recyclerView.setAdapter(adapter);
        // The header scroll view learns which inner view scrolls through getScrollableView.
        scrollView.setCurrentScrollableContainer(this);

        scrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int h) {
                // Alpha falls in 0.1 steps. Example: scrollY 45 of h 100 gives 0.45×10 = 4.5,
                // truncated to 4, so alpha is 1 − 0.4 = 0.6. At scrollY == h this would be 0,
                // which the branch below overrides to 1.
                titleLayout.setAlpha(1 - (int) (((float) scrollY) / ((float) h) * 10) / 10f);
                // isMaxY marks the collapsed style as applied, so the reverse restyle runs once on
                // leaving the end position instead of on every scroll event.
                if (scrollY == h) {
                    isMaxY = true;
                    Log.d(TAG, "reset1");
                    titleLayout.setAlpha(1);
                    resetTitle(true);
                    resetImmersionBar("#FFFFFF", true);
                } else {
                    if (isMaxY) {
                        Log.d(TAG, "reset");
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
        // Refresh and both load-more modes are off, so the layout only hosts the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableLoadmore(false);
    }

    /**
     * Collapsed: a white bar with dark text and icons showing the folder title. Expanded: a
     * transparent bar, light icons and the generic list title.
     */
    private void resetTitle(boolean isMax) {
        if (isMax) {
            titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvTitle.setTextColor(getResources().getColor(R.color.title_text_dark));
            ivBack.setImageResource(R.drawable.nav_back);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing));
            tvTitle.setText(title);
        } else {
            titleLayout.setBackgroundResource(R.color.transparent);
            tvTitle.setTextColor(getResources().getColor(R.color.title_text));
            ivBack.setImageResource(R.drawable.nav_back_w);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing_w));
            tvTitle.setText(R.string.music_title_list);
        }
    }

    /**
     * The previous ImmersionBar is destroyed before a new one is built. isWhite turns on dark
     * status-bar font for the white bar.
     */
    private void resetImmersionBar(String color, boolean isWhite) {
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(isWhite)
                .statusBarColor(color)
                .navigationBarEnable(false)
                .fitsSystemWindows(false);
        immersionBar.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * On IDLE the highlight is cleared. On PLAYING the current song is fetched by a blocking state
     * query and highlighted. PAUSE leaves the highlight unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateChanged(PlayStateEvent event) {
        if (event.state == PlayState.IDLE) {
            adapter.setPlaySong(null);
            adapter.notifyDataSetChanged();
        } else if (event.state == PlayState.PAUSE || event.state == PlayState.PLAYING) {
            if (event.state == PlayState.PLAYING) {
                adapter.setPlaySong(getCurrentSong());
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        ivPlay.unregister(this);
        super.onDestroy();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Set when the header is fully collapsed; read and cleared by the scroll listener.
     */
    private boolean isMaxY = false;

    @OnClick(R.id.iv_back)
    void backPressed() {
        finish();
    }

    @OnClick(R.id.iv_play_icon)
    void playIconPressed() {
        gotoMediaSessionActivity();
    }

    @OnClick(R.id.home_activity_album_detail_nomal_playall)
    void playAllPressed() {
        // Play all starts the whole loaded list at index 0.
        onClicked(songs, 0);
    }

    /**
     * Opens the session screen through an ACTION_VIEW intent whose custom-scheme URI is built from
     * this package name. If starting it throws, the error is printed and nothing opens.
     */
    private void gotoMediaSessionActivity() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("xiaoting://" + this.getPackageName() + ".music.session.ui"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * First a blocking stop control call goes to this app's own package host, and its failure is
     * only logged. Then a queued play call goes to QQ Music with the Gson-serialised list and the
     * start index, in the foreground.
     */
    @Override
    public void onClicked(List<Data.Song> songs, int index) {
        Response<Object> execute = null;
        try {
            execute = MusicClient.get()
                    .newCall(new Request.Builder().newControl().host(this.getPackageName())
                            .type("stop").build())
                    .excute();
            Log.d(TAG, "stop local: " + execute.getCode());
        } catch (Exception e) {
            e.printStackTrace();
        }


        MusicClient.get().newCall(
                new Request.Builder().newControl().host("com.tencent.qqmusic")
                        .type("play").param(gson.toJson(songs)).index(index).foreground(true).build())
                .queue(new Callback<Object>() {
                    @Override
                    public void onResult(Response<Object> response) {
                        if (!response.isSuccess()) {
                            // Code 107 gets a toast saying the device is on mobile data and the
                            // data reminder should be turned off in QQ Music. Any other failure
                            // shows its code.
                            if (response.getCode() == 107) {
                                Toast.makeText(SongListActivity.this, "当前为移动网络,请在QQ音乐中关闭流量提醒", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SongListActivity.this, "播放失败: " + response.getCode(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            gotoMediaSessionActivity();
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    /**
     * Builds the songs query from only this folder's id and type. loadData calls it with index 0
     * and then 1.
     */
    private Request createRequest(int index) {
        Data.FolderInfo folderInfo = new Data.FolderInfo();
        folderInfo.setId(folderId);
        folderInfo.setType(folderType);
        return new Request.Builder().newQuery()
                .host("com.tencent.qqmusic")
                .type("songs")
                .param(gson.toJson(folderInfo))
                .index(index)
                .foreground(true)
                .build();
    }

    /**
     * Fetches at most two batches: index 0, then index 1 only if the first body reports more.
     * Every path ends in updateList, so the empty view gets set, except an exception on the first
     * call. That case shows only the not-connected toast.
     */
    private void loadData() {
        MusicClient.get().newCall(createRequest(0))
                .queue(new Callback<ListBody<Data.Song>>() {
                    @Override
                    public void onResult(Response<ListBody<Data.Song>> response) {
                        if (response.isSuccess() && response.getBody() != null) {
                            songs.addAll(response.getBody().getData());
                            if (response.getBody().isHasMore()) {
                                MusicClient.get().newCall(createRequest(1))
                                        .queue(new Callback<ListBody<Data.Song>>() {
                                            @Override
                                            public void onResult(Response<ListBody<Data.Song>> response) {
                                                if (response.isSuccess() && response.getBody() != null) {
                                                    songs.addAll(response.getBody().getData());
                                                }
                                                updateList();
                                            }

                                            @Override
                                            public void onException(Throwable throwable) {
                                                updateList();
                                            }
                                        });
                            } else {
                                updateList();
                            }
                        } else {
                            updateList();
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SongListActivity.this, "未连接QQ音乐,请连接后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * View work goes through runOnUiThread because the callbacks calling this are not assumed to
     * run on the UI thread. The count label, the empty view and the adapter are updated together.
     * Then the notify, plus the load-failed toast when the list is empty, is posted again to the
     * RecyclerView.
     */
    private void updateList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                musicCountTv.setText(songs.size() + "首");
                if (songs.isEmpty()) {
                    contentNull.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    contentNull.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.setSongs(songs);
                adapter.setPlaySong(getCurrentSong());
                recyclerView.post(() -> {
                    adapter.notifyDataSetChanged();
                    if (songs.isEmpty()) {
                        Toast.makeText(SongListActivity.this, "获取数据失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Blocking state query to QQ Music. It returns the current song on success, and null on a
     * failed response or any exception, a null body included.
     */
    @Nullable
    final Data.Song getCurrentSong() {

        try {
            Response<Data.Status> status = MusicClient.get().
                    newCall(new Request.Builder().newQuery().host("com.tencent.qqmusic")
                            .type("state").build()).excute();
            if (status.isSuccess()) {
                return status.getBody().getSong();
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
