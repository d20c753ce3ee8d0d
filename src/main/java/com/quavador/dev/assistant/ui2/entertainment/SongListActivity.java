/*
 * Shows the songs of one folder named by routing extras and starts playback of a tapped song
 * through the music client. onCreate injects the extras, binds views, sets up the list and
 * requests up to two pages of songs asynchronously. Each finished load path ends in updateList,
 * which refreshes the adapter and marks the song the player reports as current. Play state events,
 * received between onStart and onStop, toggle the play button and the marked song, while a shared
 * LiveData rotates the button when it is shown.
 */
package com.quavador.dev.assistant.ui2.entertainment;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.ListBody;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.event.PlayStateEvent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.common.StatusBarUtils;
import com.quavador.dev.assistant.ui.FloatDlgActivity;
import com.quavador.dev.assistant.ui.music.PlayRotateImageHelper;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专辑、歌单
 */
@Route(path = "/music/activity/songs", extras = 1)
public class SongListActivity extends FloatDlgActivity implements SongListAdapter.OnSongClickedListener {

    private static final String TAG = "SongListActivity";

    @BindView(R.id.header_title)
    TextView tvHeader;
    @BindView(R.id.background)
    ImageView ivBackground;
    @BindView(R.id.recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.play_btn)
    ImageButton btnPlay;

    @BindDimen(R.dimen.music_cover_radius)
    int radius;

    /**
     * Filled from the launch Intent by ARouter.getInstance().inject(this) in onCreate; until then
     * these fields hold Java defaults, for example 0 for folderType.
     */
    @Autowired
    int folderType;
    @Autowired
    String folderId;
    @Autowired
    String title;
    @Autowired
    String coverUrl;

    /**
     * Collects the results of both pages and is handed to the adapter by updateList; it is
     * appended to from the load callbacks.
     */
    private List<Data.Song> songs = new ArrayList<>();
    private SongListAdapter adapter;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.transparent(this);
        super.onCreate(savedInstanceState);
        // Injection must come before any read of folderType, title or coverUrl below.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.activity_song_list);
        // Binding must follow setContentView, because it looks up the views in the window's
        // content.
        ButterKnife.bind(this);

        // A negative folderType stops setup here: no adapter is created and loadData never runs,
        // so onPlayStateChanged returns early on the null adapter.
        if (folderType < 0) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        tvHeader.setText(title);

        if (!TextUtils.isEmpty(coverUrl)) {
            Picasso.get().load(coverUrl).error(R.drawable.img_music_default).into(ivBackground);
        } else {
            Picasso.get().load(R.drawable.img_music_default).into(ivBackground);
        }

        adapter = new SongListAdapter();
        adapter.setOnSongClickedListener(this);
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rvRecyclerView.setAdapter(adapter);

        final SongListActivity activity = this;
        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed;
        // the rotation is applied only while the play button is shown.
        PlayRotateImageHelper.getInstance().getRotateImageLiveData().observe(this, new androidx.lifecycle.Observer<Float>() {
            @Override
            public void onChanged(@Nullable Float percent) {
                if (percent != null && activity.btnPlay.isShown()) {
                    activity.btnPlay.setRotation(percent);
                }
            }
        });
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so play state events arrive only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. IDLE hides the button and clears the adapter's play song, and
     * PAUSE shows the button and leaves the song as it is. PLAYING also shows the button, runs the
     * blocking state query and passes the current song to the adapter. Any other state changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateChanged(PlayStateEvent event) {
        if (adapter == null) {
            return;
        }
        if (event.state == PlayState.IDLE) {
            btnPlay.setVisibility(View.INVISIBLE);
            adapter.setPlaySong(null);
            adapter.notifyDataSetChanged();
        } else {
            if (event.state == PlayState.PAUSE || event.state == PlayState.PLAYING) {
                btnPlay.setVisibility(View.VISIBLE);
                if (event.state == PlayState.PLAYING) {
                    adapter.setPlaySong(getCurrentSong());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.close_btn)
    public void closeActivityClicked() {
        finish();
    }

    @OnClick(R.id.play_btn)
    public void onMediaSessionClicked() {
        // Opens a view Intent whose URI is built from this package name; if starting it throws,
        // the exception is only printed.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("xiaoting://" + getPackageName() + ".music.session.ui"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops local playback first with a blocking call whose failure is only printed. It then
     * queues playback of the whole list, serialized by Gson, starting at index.
     */
    @Override
    public void onClicked(List<Data.Song> songs, int index) {
        // 关闭本地音乐
        try {
            Response response = MusicClient.get().newCall(new Request.Builder()
                    .newControl()
                    .host(getPackageName())
                    .type("stop")
                    .build())
                    .excute();
            Log.d(TAG, "stop local: " + response.getCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 开启新音乐播放
        MusicClient.get().newCall(new Request.Builder()
                .newControl()
                .host("com.tencent.qqmusic")
                .type("play")
                .param(gson.toJson(songs))
                .index(index)
                .foreground(true)
                .build())
                .queue(new Callback<Object>() {
                    @Override
                    public void onException(Throwable e) {
                    }

                    @Override
                    public void onResult(Response<Object> response) {
                        if (!response.isSuccess()) {
                            // The callback may arrive off the main thread, so the toast is posted
                            // with runOnUiThread; code 107 gets the mobile network hint, and any
                            // other failure shows its code.
                            runOnUiThread(() -> {
                            if (response.getCode() == 107) {
                                Toast.makeText(SongListActivity.this, "当前为移动网络,"
                                        + "请在QQ音乐中关闭流量提醒", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SongListActivity.this,
                                        "播放失败: " + response.getCode(), Toast.LENGTH_SHORT).show();
                            }
                            });
                        }
                    }
                });
    }

    /**
     * Builds a songs query for this screen's folder from only folderId and folderType, with page
     * as the request index; loadData asks for pages 0 and 1.
     */
    private Request createRequest(int page) {
        Data.FolderInfo folder = new Data.FolderInfo();
        folder.setId(folderId);
        folder.setType(folderType);
        return new Request.Builder()
                .newQuery()
                .host("com.tencent.qqmusic")
                .type("songs")
                .param(gson.toJson(folder))
                .index(page)
                .foreground(true)
                .build();
    }

    /**
     * Requests page 0, and requests page 1 only when the first response reports more, so at most
     * two pages are shown. Every path ends in one updateList call except a failure of the first
     * call, which only shows the connection toast.
     */
    private void loadData() {
        MusicClient.get().newCall(createRequest(0))
                .queue(new Callback<ListBody<Data.Song>>() {
                    @Override
                    public void onException(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SongListActivity.this,
                                        "未连接QQ音乐,请连接后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResult(Response<ListBody<Data.Song>> response) {
                        if (response.isSuccess() && response.getBody() != null) {
                            songs.addAll(response.getBody().getData());
                            if (response.getBody().isHasMore()) {
                                MusicClient.get().newCall(createRequest(1))
                                        .queue(new Callback<ListBody<Data.Song>>() {
                                            @Override
                                            public void onException(Throwable e) {
                                                // A failed second page still shows the songs of the
                                                // first page.
                                                updateList();
                                            }

                                            @Override
                                            public void onResult(Response<ListBody<Data.Song>> response) {
                                                if (response.isSuccess() && response.getBody() != null) {
                                                    songs.addAll(response.getBody().getData());
                                                    updateList();
                                                } else {
                                                    updateList();
                                                }
                                            }
                                        });
                            } else {
                                updateList();
                            }
                        } else {
                            updateList();
                        }
                    }
                });
    }

    /**
     * Sets the data and current song on the callback's thread, which also runs the blocking state
     * query, then posts the redraw to the list view's thread. A list that is still empty after
     * loading shows the failure toast.
     */
    private void updateList() {
        adapter.setSongs(songs);
        adapter.setPlaySong(getCurrentSong());
        final SongListActivity activity = this;
        rvRecyclerView.post(() -> {
                adapter.notifyDataSetChanged();
                if (songs.isEmpty()) {
                    Toast.makeText(activity, "获取数据失败,请稍后再试", Toast.LENGTH_SHORT).show();
                }
        });
    }

    /**
     * Blocking query for the player state; returns null when the response is unsuccessful or the
     * call throws, and callers pass that null on to adapter.setPlaySong.
     */
    private Data.Song getCurrentSong() {
        try {
            Response response = MusicClient.get()
                    .newCall(new Request.Builder()
                            .newQuery()
                            .host("com.tencent.qqmusic")
                            .type("state")
                            .build())
                    .excute();
            if (response.isSuccess()) {
                return ((Data.Status) response.getBody()).getSong();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected boolean isNeedSetStatusView() {
        return false;
    }
}
