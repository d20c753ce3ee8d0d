/*
 * Shows a music feed in a RecyclerView driven by a Tangram engine, plus a small player bar for the
 * music app's current song. Binding to the player starts only once the activity exists, the page
 * is visible and no bind has started. A successful bind queries the play state and loads feed data
 * on a worker thread. A failed bind switches to an error group whose button either rebinds or
 * opens the market. Play-state changes arrive through EventBus between onStart and onStop and
 * through query callbacks, and all of them are applied on the UI thread through runOnUiThread.
 */
package com.quavador.dev.assistant.ui2.entertainment;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.AppNoInstallException;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.event.PlayStateEvent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.music.PlayRotateImageHelper;
import com.quavador.dev.assistant.ui2.component.CircleTransform;
import com.quavador.dev.assistant.ui2.component.MusicImgListView;
import com.quavador.dev.assistant.ui2.component.MusicImgTitleView;
import com.quavador.dev.assistant.ui2.component.MusicImgView;
import com.quavador.dev.assistant.ui2.component.SimpleHeaderView;
import com.quavador.dev.core.common.AppUtils;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.squareup.picasso.Picasso;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicFragment extends AppBaseFragment {

    private static final String TAG = "MusicFragment";
    /**
     * The last bind outcome is kept in error. updateUi shows the list only for ERROR_OK; for the
     * other codes it shows the error group and picks the button text from the code.
     */
    private static final int ERROR_OK = 0;
    private static final int ERROR_UNBIND = 1;
    private static final int ERROR_UNVERIFY = 2;
    private static final int ERROR_UNINSTALL = 3;

    @BindView(R.id.swipe_refresh_ly)
    SwipeRefreshLayout swipeRefreshLy;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.group_error_disconnect)
    Group gpDisconnected;
    @BindView(R.id.id_group_play)
    ViewGroup gpPlay;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.btn_play_pause)
    ImageButton btnPlayPause;
    @BindView(R.id.btn_connect)
    Button btnConnect;
    /**
     * Package-private so LoadFinishListener can hand it loaded data; it is null after
     * onDestroyView.
     */
    TangramEngine engine;
    private Unbinder unbinder;
    /**
     * Read by updateUi to pick the layout and by onConnectBtnClicked to pick the action.
     */
    private int error = ERROR_OK;
    /**
     * Set when a bind starts so tryBind never starts a second one. It is cleared on bind failure
     * so a later trigger retries, and reset in onCreateView so a recreated view binds again.
     */
    private boolean dataLoaded = false;
    private boolean visibleToUser = false;
    private boolean activityCreated = false;
    /**
     * Tracks whether the last applied state was PLAYING, so the play/pause button sends the
     * opposite command.
     */
    private boolean playing;
    /**
     * Main-looper handler, used only for the delayed hiding of the play bar.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The null check covers the case where the views were unbound before the delay ran out.
     */
    private Runnable playViewGone = new Runnable() {

        @Override
        public void run() {
            if (gpPlay != null) {
                gpPlay.setVisibility(View.GONE);
            }
        }
    };

    public static MusicFragment newInstance() {
        return new MusicFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each registered type string must match the "type" values in the loaded data; the click
        // handler below checks three of these same types.
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        builder.registerCell("header", SimpleHeaderView.class);
        builder.registerCell("music-img-title", MusicImgTitleView.class);
        builder.registerCell("music-img", MusicImgView.class);
        builder.registerCell(MusicImgListView.TYPE, MusicImgListView.class);
        engine = builder.build();
        engine.bindView(recyclerView);
        simpleClickSupport.setOptimizedMode(true);
        engine.addSimpleClickSupport(simpleClickSupport);
        recyclerView.addOnScrollListener(onScrollListener);
        // Pull-to-refresh reloads feed data without rebinding; LoadFinishListener stops the
        // spinner when the load ends.
        swipeRefreshLy.setOnRefreshListener(() -> loadData());
        Log.d(TAG, "OnCreateView");
        dataLoaded = false;
        // The observer follows the view's lifecycle, so it is removed when the view is destroyed.
        PlayRotateImageHelper.getInstance().getRotateImageLiveData().observe(getViewLifecycleOwner(), rotation -> {
            if (rotation != null && ivCover != null) {
                ivCover.setRotation(rotation);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // tryBind is also called from setUserVisibleHint, because the two callbacks can arrive in
        // either order. Only the later of the two passes every check.
        activityCreated = true;
        tryBind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        tryBind();
        Log.d(TAG, "set user visb");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // The scroll listener is removed before the engine is nulled, because a late scroll would
        // otherwise call onScrolled on null.
        recyclerView.removeOnScrollListener(onScrollListener);
        engine.destroy();
        engine = null;
        unbinder.unbind();
    }

    @OnClick(R.id.btn_connect)
    public void onConnectBtnClicked() {
        Log.d(TAG, "click error: " + error);
        // With ERROR_OK the error group is hidden, so only the failure codes give this button an
        // effect.
        if (error == ERROR_UNVERIFY || error == ERROR_UNBIND) {
            Toast.makeText(getContext(), "正在绑定，请稍等...", Toast.LENGTH_LONG).show();
            bindQqMusic();
        } else if (error == ERROR_UNINSTALL) {
            // Opens the market page for the music app's package when the app is not installed.
            AppUtils.goToMarket(getActivity(), "com.tencent.qqmusic");
        }
    }

    @OnClick(R.id.id_group_play)
    public void onGroupPlayClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // For a package named p, the URI host becomes p.music.session.ui under the fixed scheme.
        intent.setData(Uri.parse("xiaoting://" + getContext().getPackageName() + ".music.session.ui"));
        // startActivity throws when no activity handles the URI; the exception is only printed and
        // the tap does nothing.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_play_pause)
    public void onBtnPlayPauseClicked() {
        // Example: after a PLAYING event, playing is true, so a tap sends "pause"; the PAUSE event
        // that follows sets it back to false.
        if (playing) {
            playerController("pause");
        } else {
            playerController("resume");
        }
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        playerController("skip/next");
    }

    /**
     * Sends a control command with the given path. The response is only logged; any visible change
     * comes later through play-state events.
     */
    private void playerController(final String path) {
        MusicClient.get().newCall(new Request.Builder().newControl().path(path).build())
                .queue(new Callback<Object>() {
                    @Override
                    public void onResult(Response<Object> response) {
                        Log.d(TAG, "player controller [" + path + "], result: " + response.getCode());
                    }

                    @Override
                    public void onException(Throwable e) {
                        Log.d(TAG, "player controller failure", e);
                    }
                });
    }

    /**
     * Example: a visible hint that arrives before onActivityCreated returns here early.
     * onActivityCreated then finds both flags set and starts the bind.
     */
    private void tryBind() {
        if (!visibleToUser || !activityCreated || dataLoaded) {
            return;
        }
        // Set before the asynchronous call, so another trigger during the bind is ignored.
        dataLoaded = true;
        Toast.makeText(getContext(), "正在加载，请稍等...", Toast.LENGTH_LONG).show();
        bindQqMusic();
    }

    /**
     * On success this queries play state and loads the feed. A non-success response sets
     * ERROR_UNBIND. AppNoInstallException sets ERROR_UNINSTALL; other exceptions set
     * ERROR_UNBIND. Every path ends in updateUi.
     */
    private void bindQqMusic() {
        MusicClient.get().newCall(new Request.Builder().newControl().host("com.tencent.qqmusic")
                .type("bind").foreground(true).build()).queue(new Callback<Object>() {
            @Override
            public void onResult(Response<Object> response) {
                if (response.isSuccess()) {
                    error = ERROR_OK;
                    loadPlayState();
                    loadData();
                } else {
                    // Clearing the flag lets the next tryBind retry the bind.
                    dataLoaded = false;
                    error = ERROR_UNBIND;
                }
                updateUi();
            }

            @Override
            public void onException(Throwable e) {
                dataLoaded = false;
                if (e instanceof AppNoInstallException) {
                    error = ERROR_UNINSTALL;
                } else {
                    error = ERROR_UNBIND;
                }
                updateUi();
            }
        });
    }

    /**
     * Switches between feed and error group according to error, on the UI thread.
     */
    private void updateUi() {
        Log.d(TAG, "error: " + error);
        runOnUiThread(() -> {
            if (error == ERROR_OK) {
                swipeRefreshLy.setVisibility(View.VISIBLE);
                gpDisconnected.setVisibility(View.GONE);
            } else {
                swipeRefreshLy.setVisibility(View.GONE);
                gpDisconnected.setVisibility(View.VISIBLE);
                if (error == ERROR_UNBIND || error == ERROR_UNVERIFY) {
                    btnConnect.setText(R.string.btn_connect);
                } else if (error == ERROR_UNINSTALL) {
                    btnConnect.setText(R.string.btn_install);
                }
                // Any error forces the idle state, which hides the play bar after one second.
                setPlayStateIdle();
            }
        });
    }

    /**
     * Queries the current status. SongStateCallback applies both the state and the song, or falls
     * back to idle on failure.
     */
    private void updateSongUi() {
        MusicClient.get().newCall(new Request.Builder().newQuery().type("state").build())
                .queue(new SongStateCallback(this));
    }

    final void setSongUi(Data.Song song) {
        // A null song leaves the title, cover and rotation helper unchanged.
        if (song == null) {
            return;
        }
        String coverUri = song.getAlbum().getCoverUri();
        // An empty cover URI loads the default album drawable; a cover URI that fails to load
        // falls back to the same drawable.
        if (TextUtils.isEmpty(coverUri)) {
            Picasso.get().load(R.drawable.control_album_d).transform(new CircleTransform()).into(ivCover);
        } else {
            Picasso.get().load(coverUri).error(R.drawable.control_album_d).transform(new CircleTransform()).into(ivCover);
        }
        tvTitle.setText(song.getTitle());
        tvSubTitle.setText(song.getSinger().getTitle());
        // The helper's rotation LiveData, observed in onCreateView, turns ivCover.
        PlayRotateImageHelper.getInstance().updateCurrentPlayingSong(song);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        // The status query brings the bar up to date for the period when no events were received.
        updateSongUi();
        // Pairs with the unregister in onStop, so events reach the fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers on the main thread, so the overload below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateChanged(PlayStateEvent event) {
        onPlayStateChanged(event.state);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only IDLE, PLAYING and PAUSE are handled; other states change nothing. IDLE hides the bar
     * after 1000 ms rather than at once, so IDLE followed within a second by PLAYING cancels the
     * hide and the bar stays. PLAYING also re-queries the song so that title and cover follow
     * track changes.
     */
    final void onPlayStateChanged(PlayState state) {
        Log.d(TAG, "Play state changed: " + state);
        if (state == PlayState.IDLE) {
            handler.postDelayed(playViewGone, 1000);
            playing = false;
        } else if (state == PlayState.PLAYING) {
            handler.removeCallbacks(playViewGone);
            gpPlay.setVisibility(View.VISIBLE);
            updateSongUi();
            btnPlayPause.setImageResource(R.drawable.control_pause);
            btnPlayPause.setEnabled(true);
            playing = true;
            PlayRotateImageHelper.getInstance().startImageRotate();
        } else if (state == PlayState.PAUSE) {
            handler.removeCallbacks(playViewGone);
            gpPlay.setVisibility(View.VISIBLE);
            btnPlayPause.setImageResource(R.drawable.control_play);
            btnPlayPause.setEnabled(true);
            playing = false;
            PlayRotateImageHelper.getInstance().stopImageRotate();
        }
    }

    /**
     * PlayStateCallback forwards only the state, and failures leave the bar as it is.
     */
    private void loadPlayState() {
        MusicClient.get().newCall(new Request.Builder().newQuery().type("state").build())
                .queue(new PlayStateCallback(this));
    }

    /**
     * Goes through runOnUiThread so callbacks on any thread can use it.
     */
    final void setPlayStateIdle() {
        runOnUiThread(() -> onPlayStateChanged(PlayState.IDLE));
    }

    /**
     * Opens the song list for clicks on the three image cell types and ignores clicks on all other
     * cells.
     */
    private SimpleClickSupport simpleClickSupport = new SimpleClickSupport() {
        @Override
        public void defaultClick(View targetView, BaseCell cell, int eventType) {
            String type = cell.optStringParam("type");
            if (MusicImgListView.TYPE.equals(type)
                    || "music-img".equals(type)
                    || "music-img-title".equals(type)) {
                // An empty picUrl makes the click show a toast instead of navigating.
                if (TextUtils.isEmpty(cell.optStringParam("picUrl"))) {
                    Toast.makeText(getContext(), R.string.music_data_loading, Toast.LENGTH_SHORT).show();
                } else {
                    // The cell's id, qqType, mainTitle and picUrl are passed on as the folderId,
                    // folderType, title and coverUrl extras.
                    ARouter.getInstance().build("/music/activity/songs")
                        .withString("folderId", cell.optStringParam("id"))
                        .withInt("folderType", cell.optIntParam("qqType"))
                        .withString("title", cell.optStringParam("mainTitle"))
                        .withString("coverUrl", cell.optStringParam("picUrl"))
                        .navigation();
                }
            }
        }
    };

    private void loadData() {
        // Returns without loading when the fragment is detached. Otherwise the loader runs on a
        // new thread and reports through LoadFinishListener, which moves back to the UI thread.
        Context context = getContext();
        if (context == null) {
            return;
        }
        QqMusicDataLoader loader = new QqMusicDataLoader(context.getApplicationContext());
        loader.setOnLoadFinish(new LoadFinishListener(this));
        new Thread(loader).start();
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            engine.onScrolled();
        }
    };

    /**
     * Drops the runnable when there is no activity or the views are unbound (unbind clears
     * swipeRefreshLy), so nothing is posted after onDestroyView.
     */
    final void runOnUiThread(Runnable r) {
        if (getActivity() != null && swipeRefreshLy != null) {
            getActivity().runOnUiThread(r);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getIconDrawableResource() {
        return R.drawable.ico_frag_entertainment;
    }

    @Override
    public int getTitleResource() {
        return R.string.fragment_entertainment;
    }
}
