/*
 * Shows the songs of one album passed in by intent, loads them from the resource manager 30 at a
 * time, and hands playback to the music client. onCreate reads the album, wires up the views and
 * the scroll and load-more listeners, then requests the first page. Each successful page is
 * appended to songList, advances pageCount and refreshes the adapter. Play-state events, received
 * between onStart and onStop, and onResume both ask the music client for the current song id so
 * the adapter can mark it. Pending requests are kept in calls and cancelled in onDestroy, after
 * the view bindings are cleared.
 */
package com.quavador.dev.assistant.ui.yousheng;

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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.AlbumResult;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.quavador.dev.assistant.ui.widget.HeaderScrollHelper;
import com.quavador.dev.assistant.ui.widget.HeaderScrollView;
import com.quavador.dev.assistant.ui.yousheng.adapter.SongListAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Acts as the scroll container for the header scroll view by handing it the song list as its
 * scrollable view.
 */
public class SongListActivity extends BaseActivity implements HeaderScrollHelper.ScrollableContainer {

    private static final String TAG = "SongListActivity";

    /**
     * Intent extra keys; getParam reads the same literal strings, so changing a key here means
     * changing it there too.
     */
    public static final String PARAM_BEAN = "bean";

    public static final String PARAM_INFORMATION = "information";

    @BindView(R.id.home_activity_album_detail_nomal_musiccount)
    TextView musicCountTv;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.content_null)
    LinearLayout contentNull;

    @BindView(R.id.home_activity_album_detail_headerscrollview)
    HeaderScrollView scrollView;

    @BindView(R.id.home_activity_album_detail_header_singer_item_tv1)
    TextView albumTitle;

    @BindView(R.id.home_activity_cover_bg)
    ImageView cover;

    @BindView(R.id.home_activity_album_detail_header_singer_itemiv)
    ImageView imageTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_play_icon)
    RotatedImageView ivPlay;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_title)
    RelativeLayout titleLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ImmersionBar immersionBar;
    private SongListAdapter adapter;
    /**
     * Songs from all loaded pages together; both the adapter and play requests read this list.
     */
    private List<MusicBean> songList;
    /**
     * Album from the launching intent; its id, source and type drive every page request, and its
     * name and cover fill the header.
     */
    private AlbumBean album;
    private Unbinder unbinder;
    /**
     * Zero-based index of the next page to request; it advances only after a non-empty page
     * arrives.
     */
    private int pageCount;
    private String albumInformation;
    /**
     * Requests started by loadData, kept so onDestroy can cancel those still running.
     */
    private List<Call> calls;
    /**
     * True while the header is fully scrolled away and the title bar uses its white style; lets
     * onScroll restore the transparent style just once on the way back.
     */
    private boolean isMaxY;


    public SongListActivity() {
        this.pageCount = 0;
        this.songList = new ArrayList();
        this.calls = new ArrayList();
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_song_list_yousheng);
        // Views must be bound before initView uses them, and getParam must run before initView
        // because initView reads the album name.
        this.unbinder = ButterKnife.bind(this);
        this.getParam();
        this.initView();
        this.loadData();
        // Paired with unregister in onDestroy.
        ivPlay.register(this);

    }

    protected void onStart() {
        super.onStart();
        // Registered only while started, so play-state events arrive only between onStart and
        // onStop.
        EventBus.getDefault().register(this);

    }

    protected void onResume() {
        super.onResume();
        // Marks the playing song again on return, because events sent while the activity was
        // stopped were not received.
        adapter.setPlaySong(getCurrentSong());

    }

    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateChanged(PlayStateEvent event) {
        Log.i(TAG, "getEvent " + event.state.name());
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

    private void initView() {
        this.tvTitle.setText("歌单");
        this.albumTitle.setText(this.album.getName());
        this.resetImmersionBar("#00000000", false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.recyclerView.setLayoutParams(new SmartRefreshLayout.LayoutParams(-1, -2));
        this.adapter = new SongListAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setItemClickListener(new SongListAdapter.OnItemClickListener() {
            // Only the position is used; the url is ignored, and the whole list is sent for
            // playback starting at that index.
            public void onItemClick(int id, String url) {
                SongListActivity.this.play(id);
            }
        });
        this.scrollView.setCurrentScrollableContainer(this);
        this.scrollView
                .setOnScrollListener(new HeaderScrollView.OnScrollListener() {
                    public void onScroll(int currentY, int maxY) {
                        // fade the title bar in steps of 0.1 as the header scrolls away
                        int i = (int) ((float) currentY / maxY * 10.0F);
                        titleLayout.setAlpha(1.0F - ((float) i / 10.0F));
                        // At the very end of the header scroll the bar is made fully opaque and
                        // switched to the white style with dark status-bar text.
                        if (currentY == maxY) {
                            isMaxY = true;
                            Log.d(TAG, "reset1");
                            titleLayout.setAlpha(1.0F);
                            resetTitle(true);
                            resetImmersionBar("#FFFFFF", true);
                        } else {
                            // Restores the transparent style only on the first scroll event after
                            // leaving the end, not on every event.
                            if (isMaxY) {
                                Log.d(TAG, "reset");

                                resetTitle(false);
                                resetImmersionBar("#00000000", false);
                                isMaxY = false;
                            }
                        }
                    }

                    public void onDirection(int dy) {
                    }
                });

        // Pull-to-refresh is off; only load-more at the bottom fetches data, each time requesting
        // the page in pageCount.
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            public void onLoadmore(RefreshLayout refreshlayout) {
                SongListActivity.this.loadData();
            }
        });
    }

    /**
     * isDark true gives a white bar with dark text and dark icons; false gives a transparent bar
     * with the light icon variants over the cover image.
     */
    private void resetTitle(boolean isDark) {
        if (isDark) {
            titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvTitle.setTextColor(getResources().getColor(R.color.title_text_dark));
            ivBack.setImageResource(R.drawable.nav_back);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing));
            return;
        }
        titleLayout.setBackgroundResource(R.color.transparent);
        tvTitle.setTextColor(getResources().getColor(R.color.title_text));
        ivBack.setImageResource(R.drawable.nav_back_w);
        ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing_w));
    }

    private void getParam() {
        Intent intent = this.getIntent();
        this.album = (AlbumBean) intent.getSerializableExtra("bean");
        this.albumInformation = intent.getStringExtra("information");
    }

    protected boolean isNeedSetStatusView() {
        return false;
    }

    private void loadData() {
        // Requests page pageCount of 30 items, using the album's id, source and type plus the
        // information string from the intent.
        Call call = DcaSdk.getResourceManager().
                getAlbumList(this.album.getId(), this.album.getSource(), this.album.getType(),
                        this.albumInformation, this.pageCount, 30,
                        new Callback<AlbumResult>() {
                            public void onSuccess(AlbumResult result) {
                                // refreshLayout is nulled when the bindings are cleared in
                                // onDestroy, so a late response stops here without touching any
                                // view.
                                if (SongListActivity.this.refreshLayout == null) {
                                    return;
                                }
                                List<MusicBean> songList = result.getData();
                                SongListActivity.this.refreshLayout.finishLoadmore();
                                // A null or empty page leaves pageCount unchanged, so the next
                                // load-more asks for the same page again.
                                if (songList != null && songList.size() > 0) {
                                    SongListActivity.this.contentNull.setVisibility(View.GONE);
                                    SongListActivity.this.recyclerView.setVisibility(View.VISIBLE);
                                    if (SongListActivity.this.pageCount == 1) {
                                        SongListActivity.this.songList.clear();
                                    }

                                    SongListActivity.this.songList.addAll(songList);
                                    // Shows the running total of loaded songs; two full pages give
                                    // "60首".
                                    SongListActivity.this.musicCountTv.setText(SongListActivity.this.songList.size() + "首");
                                    ++SongListActivity.this.pageCount;
                                    SongListActivity.this.adapter.setData(SongListActivity.this.songList);
                                    // Marks the current song against the enlarged list, then loads
                                    // the album cover into both header images after every page.
                                    SongListActivity.this.adapter.setPlaySong(getCurrentSong());
                                    Picasso.get().load(SongListActivity.this.album.getFront_url()).into(SongListActivity.this.cover);
                                    Picasso.get().load(SongListActivity.this.album.getFront_url()).into(SongListActivity.this.imageTitle);
                                }

                            }

                            public void onFailure(int code, String msg) {
                                // A failure only stops the load-more spinner; pageCount is kept,
                                // so a retry requests the same page.
                                if (SongListActivity.this.refreshLayout != null) {
                                    SongListActivity.this.refreshLayout.finishLoadmore();
                                }
                            }
                        });
        if (call != null) {
            this.calls.add(call);
        }

    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.immersionBar != null) {
            this.immersionBar.destroy();
        }
        ivPlay.unregister(this);
        // Nulls the bound view fields, which the request callbacks check to tell that the activity
        // is gone.
        this.unbinder.unbind();
        if (this.calls != null && this.calls.size() > 0) {
            // Walks every stored call, skips null entries and calls already cancelled, cancels the
            // rest, and returns once the iterator is used up.
            Iterator iterator = this.calls.iterator();

            while (true) {
                Call call;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        call = (Call) iterator.next();
                    } while (call == null);
                } while (call.isCanceled());

                call.cancel();
            }
        }
    }

    /**
     * The song list is the scrollable part handed to the header scroll view through
     * setCurrentScrollableContainer.
     */
    public View getScrollableView() {
        return this.recyclerView;
    }

    @OnClick({R.id.iv_back})
    void backPressed() {
        finish();
    }

    @OnClick({R.id.iv_play_icon})
    void playIconPressed() {
        gotoPlayer();

    }

    /**
     * Plays the whole loaded list from its first song.
     */
    @OnClick({R.id.home_activity_album_detail_nomal_playall})
    void playAllPressed() {
        play(0);
    }

    /**
     * The previous bar is destroyed before a new one is built; f selects dark status-bar text.
     */
    private void resetImmersionBar(String color, boolean f) {
        if (this.immersionBar != null) {
            this.immersionBar.destroy();
        }
        this.immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(f)
                .statusBarColor(color)
                .navigationBarEnable(false)
                .fitsSystemWindows(false);

        this.immersionBar.init();
    }


    /**
     * Sends every loaded song as JSON in a "play" control request with start index i, addressed by
     * this app's package name; the player screen opens only when the response reports success.
     */
    private void play(int i) {
        List<Data.Song> list = youshengToSong(songList, album);
        MusicClient.get().newCall(new Request.Builder()
                .newControl()
                .host(getApplicationContext().getPackageName())
                .param(new Gson().toJson(list))
                .index(i)
                .type("play")
                .build()).queue(new ai.dui.app.musicbiz.api.Callback<Object>() {
            @Override
            public void onResult(Response<Object> response) {
                if (response.isSuccess()) {
                    Log.d(TAG, "local play controller success");
                    gotoPlayer();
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
     * Runs a synchronous "state" query against the music client and returns the id of the song it
     * reports; any failure or exception gives the empty id, which callers pass straight to the
     * adapter.
     */
    private String getCurrentSong() {
        String id = "";
        try {

            Response response = MusicClient.get().newCall(new Request.Builder().newQuery()
                    .type("state")
                    .build()).excute();
            if (response.isSuccess()) {
                Log.i(TAG, "xxx : " + ((Data.Status) response.getBody()).getSong());
                id = ((Data.Status) response.getBody()).getSong().getId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "id : " + id);

        return id;
    }


    /**
     * Maps each MusicBean to a Data.Song in the same order, so indexes match songList. The music
     * id fills both id and mid, singer and album ids are fixed at 0, and every song gets the
     * album's cover and name.
     */
    private List<Data.Song> youshengToSong(List<MusicBean> list, AlbumBean 	album) {
        List<Data.Song> songs = new ArrayList();
        Iterator<MusicBean> iterator = list.iterator();
        Data.Singer singer;
        Data.Album ab;
        while (iterator.hasNext()) {
            MusicBean bean = iterator.next();
            Data.Song song = new Data.Song();
            song.setId(bean.getMusicId());
            song.setMid(bean.getMusicId());
            song.setTitle(bean.getMusicTitle());
            song.setUrl(bean.getPlay_url());
            singer = new Data.Singer();
            singer.setId(0L);
            singer.setTitle(bean.getArtistsName());
            song.setSinger(singer);
            ab = new Data.Album();
            ab.setId(0L);
            ab.setCoverUri(album.getFront_url());
            ab.setTitle(album.getName());
            song.setAlbum(ab);
            songs.add(song);
        }
        return songs;
    }

    /**
     * Opens the player through a view intent whose URI is built from this app's package name; if
     * starting it throws, the exception is caught and the user stays on this screen.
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


}
