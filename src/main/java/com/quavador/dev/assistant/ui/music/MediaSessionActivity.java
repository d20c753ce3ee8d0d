/*
 * Shows the playback state of a music service reached through MusicClient and sends it control
 * commands from the buttons, seek bar and a bottom-sheet queue list. State comes in two ways:
 * getCurrentStatus makes a direct query when the screen resumes or the list opens, and
 * PlayStateEvent posts arrive through EventBus once onCreate has registered. Controls, favourite
 * changes and list fetches are queued requests whose callbacks hop back to the main thread before
 * touching views. A Timer advances the shown position every 200 ms while playing. The fields
 * currState, currPlayMode, curSong and currTime hold what was last shown and steer the next
 * command.
 */
package com.quavador.dev.assistant.ui.music;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.BindFailureException;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.ListBody;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.api.model.UnsupportedException;
import ai.dui.app.musicbiz.api.model.VerifyFailureException;
import ai.dui.app.musicbiz.event.PlayStateEvent;
import ai.dui.xiaoting.pbsv.auth.Api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.component.CircleTransform;
import com.quavador.dev.assistant.ui.profile.wechat.ComRvItemDecoration;
import com.quavador.dev.core.common.DpUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/music/activity/session", extras = 1)
public class MediaSessionActivity extends BaseActivity implements QueueItemAdapter.OnQueueItemClickListener {
    private static final String TAG = "abcde";

    @BindView(R.id.btn_mode)
    ImageButton btnMode;
    @BindView(R.id.btn_play_pause)
    ImageButton btnPlayOrPause;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.iv_art)
    RotatedImageView ivArt;
    @BindView(R.id.btn_like)
    ImageButton btnLike;
    @BindView(R.id.tv_current_time)
    TextView tvCurrTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.seekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.sub_title)
    TextView tvSubTitle;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int currPlayMode;

    private PlayState currState;

    private Timer timer;
    private TimerTask timerTask;
    private Gson gson = new Gson();

    private static DecimalFormat numberFormat = new DecimalFormat();

    private Data.Song curSong;
    /**
     * Shown position in milliseconds, set from the status, from a drag or by each timer tick.
     */
    private long currTime;
    /**
     * Assigned only here; the seek bar is enabled or disabled through enableSeekBar instead.
     */
    private boolean canSeek = true;

    /**
     * Content of the queue sheet, inflated once in onCreate and handed to the dialog when it is
     * first built.
     */
    View view;
    TextView tvMusicCount;
    RecyclerView recyclerView;
    QueueItemAdapter adapter;
    BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_session);
        Log.d(TAG, "onCreate: ");
        ButterKnife.bind(this);
        // Inflated with no parent so it can be set as the content of the BottomSheetDialog that
        // fetchPlayList creates later.
        view = LayoutInflater.from(this).inflate(R.layout.dialog_media_queue, null);
        tvMusicCount = view.findViewById(R.id.tv_music_count);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QueueItemAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ComRvItemDecoration(getResources().getDrawable(R.drawable.divider_light),
                DpUtils.dp2px(this, 20), DpUtils.dp2px(this, 20)));
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
        });
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Keeps the last value the user dragged to, so the seek sent on release uses it.
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags move currTime here; setProgress calls from the timer also land in
                // this method but are skipped.
                if (fromUser) {
                    this.progress = progress;
                    currTime = progress;
                    tvCurrTime.setText(getFormatTime(currTime));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer so its ticks do not pull the thumb away while it is being
                // dragged.
                cancelMusicProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The dialog shown here is dismissed by onPlayStateChanged when a PLAYING event
                // arrives.
                showDialog();
                seekTo(this.progress);
            }
        });
        // Registration must come after ButterKnife.bind, since events update the bound views;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        ivArt.register(this);
    }

    /**
     * POSTING runs this on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPlayStateChanged(PlayStateEvent event) {
        Log.d(TAG, "onPlayStateChanged: " + event.resource + "  " + event.state.name());
        // The seek bar is disabled while the source is the one package name compared here, and
        // enabled for every other source.
        enableSeekBar(!event.resource.equals("com.tencent.qqmusic"));
        updatePlayPauseUi(event.state);
        // Only PLAYING reloads the song and restarts the timer; IDLE and PAUSE stop the timer in
        // updatePlayPauseUi.
        if (event.state == PlayState.PLAYING) {
            dismissDialog();
            updateUi();
        }
    }

    private void enableSeekBar(boolean enable) {
        musicSeekBar.setEnabled(enable);
    }

    @Override
    protected int statusColor() {
        return getResources().getColor(R.color.color_background);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Login is not awaited: the screen still goes on to query and show status.
        if (!Api.get().getAuthManager().isLogin()) {
            ARouter.getInstance().build("/main/activity/login").navigation();
        }
        updateUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer while the screen is hidden; onResume restarts it through updateUi if the
        // status is PLAYING.
        cancelMusicProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelMusicProgress();
        ivArt.unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_mode)
    public void onModeClick() {
        // The new mode is shown only after the service confirms it, so a failed request leaves the
        // old icon.
        final int mode = nextMode(currPlayMode);
        playerController("mode/" + mode, new Callback<Object>() {
            @Override
            public void onResult(Response<Object> response) {
                if (response.isSuccess()) {
                    updateMode(mode);
                }
            }

            @Override
            public void onException(Throwable e) {

            }
        });
    }

    /**
     * Steps through three modes in a loop, for example 0 to 1, 1 to 2 and 2 back to 0, matching
     * the icons in updateMode.
     */
    private int nextMode(int curr) {
        return (curr + 1) % 3;
    }

    @OnClick(R.id.btn_previous)
    public void onPreviousClick() {
        playerController("skip/previous", null);
    }

    @OnClick(R.id.btn_play_pause)
    public void onPlayPauseClick() {
        // Before any status has arrived currState is null, and a click sends nothing.
        if (currState == PlayState.PLAYING) {
            playerController("pause", null);
        } else if (currState == PlayState.PAUSE) {
            playerController("resume", null);
        } else if (currState == PlayState.IDLE) {
            playerController("play", null);
        }
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        playerController("skip/next", null);
    }

    /**
     * Sends the position in milliseconds as a string. It returns true once the call is queued,
     * whatever the service answers, and false only if building or queuing throws.
     */
    private boolean seekTo(int position) {
        try {
            MusicClient.get().newCall(new Request.Builder().newControl().type("seekTo").param(String.valueOf(position)).build()).queue(new Callback() {
                @Override
                public void onResult(Response response) {

                }

                @Override
                public void onException(Throwable e) {

                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Wraps the caller's callback so that a null one can be passed when nothing is done with the
     * result.
     */
    private void playerController(String type, final Callback<Object> callback) {
        MusicClient.get().newCall(new Request.Builder().newControl().path(type).build()).queue(new Callback<Object>() {

            @Override
            public void onResult(Response<Object> response) {
                if (callback != null) {
                    callback.onResult(response);
                }
            }

            @Override
            public void onException(Throwable e) {
                if (callback != null) {
                    callback.onException(e);
                }
            }
        });
    }

    @OnClick(R.id.btn_playlist)
    public void onListClick() {
        fetchPlayList();
    }

    private void fetchPlayList() {
        // The dialog is built once and reused; each later click only fetches the list again.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(view);
            final Window window = bottomSheetDialog.getWindow();
            if (window != null) {
                View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
                // Clears the sheet background so the layout's own background shows through.
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        }
        MusicClient.get().newCall(
                new Request.Builder()
                        .newQuery()
                        .path("list/playing")
                        .build()
        ).queue(new Callback<ListBody<Data.Song>>() {
            @Override
            public void onResult(Response<ListBody<Data.Song>> response) {
                if (!response.isSuccess()) {
                    runOnUiThread(() -> Toast.makeText(MediaSessionActivity.this, "操作失败: " + response.getCode(), Toast.LENGTH_SHORT).show());
                } else {
                    // A success with no body passes null to the adapter's reset.
                    showPlayList(response.getBody() == null ? null : response.getBody().getData());
                }
            }

            @Override
            public void onException(Throwable e) {
                toastError(e);
            }
        });
    }

    /**
     * Runs from a request callback, so the view work is posted to the main-thread handler.
     */
    final void showPlayList(List<Data.Song> list) {
        mHandler.post(() -> {
            adapter.reset(list);
            tvMusicCount.setText(getString(R.string.music_d_count, adapter.getItemCount()));
            bottomSheetDialog.show();
        });
        // The 200 ms delay runs after the sheet is shown; it then asks for the current song and
        // marks the row with its id.
        mHandler.postDelayed(() -> {
            Data.Status status = getCurrentStatus();
            if (status != null) adapter.playing(status.getSong() == null ? null : status.getSong().getMid());
        }, 200);
    }

    @Override
    public void onQueueItemClick(int position) {
        // Sends the whole shown queue as JSON along with the tapped index, so the service plays
        // from that list.
        MusicClient.get().newCall(
                new Request.Builder()
                        .newControl()
                        .type("play")
                        .param(gson.toJson(adapter.getQueueItems()))
                        .index(position)
                        .build()
        ).queue(new Callback<Object>() {
            @Override
            public void onResult(Response<Object> response) {
                if (!response.isSuccess()) {
                    runOnUiThread(() -> Toast.makeText(MediaSessionActivity.this, "播放失败: " + response.getCode(), Toast.LENGTH_SHORT).show());
                } else {
                    runOnUiThread(() -> adapter.playingPosition(position));
                }
            }

            @Override
            public void onException(Throwable e) {
                toastError(e);
            }
        });
    }

    @OnClick(R.id.btn_collection)
    public void onCollectionsClicked() {
        ARouter.getInstance().build("/music/activity/collections").navigation();
    }

    @OnClick(R.id.btn_like)
    public void onLikeClicked() {
        Object tag = btnLike.getTag();
        // The tag holds the last confirmed favourite state; with no tag yet, a click counts as
        // adding.
        boolean like = tag != null && (boolean) tag;
        if (like) {
            removeFromFavourite();
        } else {
            addToFavourite();
        }
    }

    private void updateUi() {
        Data.Status status = getCurrentStatus();
        // With no status, for example when the query throws, every view keeps what it showed
        // before.
        if (status != null) {
            enableSeekBar(!status.getResource().equals("com.tencent.qqmusic"));
            updateSongUi(status.getSong(), status.getCurrTime(), status.getTotalTime());
            queryMode();
            if (status.getState() == PlayState.PLAYING) {
                updateMusicProgress();
            }
            updatePlayPauseUi(status.getState());
        }
    }

    /**
     * States other than PLAYING, IDLE and PAUSE leave currState and the button unchanged.
     */
    private void updatePlayPauseUi(PlayState state) {
        if (state == PlayState.PLAYING) {
            currState = PlayState.PLAYING;
            btnPlayOrPause.setImageResource(R.drawable.btn_pause);
        } else if (state == PlayState.IDLE || state == PlayState.PAUSE) {
            currState = state;
            btnPlayOrPause.setImageResource(R.drawable.btn_play);
            cancelMusicProgress();
        }
    }

    private Data.Status getCurrentStatus() {
        try {
            Response<Data.Status> response = MusicClient.get().newCall(new Request.Builder()
                    .newQuery()
                    .type("state")
                    .build()).excute();
            return response.getBody();
        } catch (Exception e) {
            Log.e(TAG, "get current status failure", e);
        }
        return null;
    }

    private void updateSongUi(Data.Song song, long currTime, long totalTime) {
        // Returns early for the song already shown, so positions are set only when the song
        // changes and the timer moves them after that.
        if (song == null) {
            return;
        }
        if (curSong != null && curSong.equals(song)) {
            return;
        }
        // A total of zero or less leaves the seek bar and time labels as they were. The maximum is
        // the total in milliseconds, cast to int.
        if (totalTime > 0) {
            musicSeekBar.setMax((int) totalTime);
            musicSeekBar.setProgress((int) currTime);
            this.currTime = currTime;
            tvCurrTime.setText(getFormatTime(currTime));
            tvDuration.setText(setTime(totalTime));
        }
        tvTitle.setText(song.getTitle());
        tvSubTitle.setText(song.getSinger().getTitle());
        String coverUri = song.getAlbum().getCoverUri();
        if (TextUtils.isEmpty(coverUri)) {
            Picasso.get().load(R.drawable.img_cover_circle_default).transform(new CircleTransform()).into(ivArt);
        } else {
            Picasso.get().load(coverUri).error(R.drawable.img_cover_circle_default).transform(new CircleTransform()).into(ivArt);
        }
        // Set before the favourite query, so favourite() can use this song's id.
        curSong = song;
        updateFavourite(song);
    }

    private void addToFavourite() {
        favourite("collection", true);
    }

    private void removeFromFavourite() {
        favourite("uncollection", false);
    }

    /**
     * Does nothing until a song has been shown. The tapped state is applied only if the service
     * returns code 0.
     */
    private void favourite(String type, boolean like) {
        if (curSong == null) {
            return;
        }
        MusicClient.get().newCall(new Request.Builder().newControl().type(type).param(curSong.getMid()).build()).queue(new Callback<Object>() {
            @Override
            public void onResult(Response<Object> response) {
                updateFavouriteBtn(like, response.getCode());
            }

            @Override
            public void onException(Throwable e) {
                toastError(e);
            }
        });
    }

    /**
     * A failed query is only logged, as in queryMode, so showing a song never toasts by itself.
     */
    private void updateFavourite(Data.Song song) {
        MusicClient.get().newCall(new Request.Builder().newQuery().type("collection").param(song.getMid()).build()).queue(new Callback<Boolean>() {
            @Override
            public void onResult(Response<Boolean> response) {
                updateFavouriteBtn(Boolean.TRUE.equals(response.getBody()), response.getCode());
            }

            @Override
            public void onException(Throwable e) {
                Log.e(TAG, "query favourite failure", e);
            }
        });
    }

    /**
     * Code 0 sets the icon and the tag read by onLikeClicked. Any other code shows a toast
     * instead, with a fixed message when it is 7 and the number otherwise.
     */
    private void updateFavouriteBtn(boolean like, int isd) {
        runOnUiThread(() -> {
            if (isd != 0) {
                Toast.makeText(MediaSessionActivity.this, "收藏操作错误: " + (isd == 7 ? "QQ音乐未登录" : isd), Toast.LENGTH_SHORT).show();
            } else {
                btnLike.setImageResource(like ? R.drawable.btn_collect_s : R.drawable.btn_collect);
                btnLike.setTag(like);
            }
        });
    }

    /**
     * Turns the three known exception types into their own messages and anything else into the
     * general failure text, then shows it on the UI thread.
     */
    final void toastError(Throwable e) {
        String error = "操作失败";
        if (e instanceof UnsupportedException) {
            error = "当前资源不支持该功能";
        } else if (e instanceof BindFailureException) {
            error = "资源未连接";
        } else if (e instanceof VerifyFailureException) {
            error = "资源未连接认证";
        }
        String finalError = error;
        runOnUiThread(() -> Toast.makeText(MediaSessionActivity.this, finalError, Toast.LENGTH_SHORT).show());
    }

    private void queryMode() {
        MusicClient.get().newCall(
                new Request.Builder()
                        .newQuery()
                        .type("mode")
                        .build()
        ).queue(new Callback<Integer>() {
            @Override
            public void onResult(Response<Integer> response) {
                if (response.isSuccess()) {
                    // The Integer body is unboxed when it is passed to updateMode(int).
                    runOnUiThread(() -> updateMode(response.getBody()));
                } else {
                    Log.e(TAG, "query mode failure: " + response.getCode());
                }
            }

            @Override
            public void onException(Throwable e) {
                Log.e(TAG, "query mode failure", e);
            }
        });

    }

    /**
     * A value outside 0 to 2 is still stored in currPlayMode, but the icon does not change.
     */
    final void updateMode(int mode) {
        this.currPlayMode = mode;
        if (mode == 0) {
            btnMode.setImageResource(R.drawable.btn_circulation);
        } else if (1 == mode) {
            btnMode.setImageResource(R.drawable.btn_single);
        } else if (2 == mode) {
            btnMode.setImageResource(R.drawable.btn_random);
        }
    }

    @OnClick(R.id.btn_drop_down)
    public void onDropDownClick() {
        finish();
    }

    /**
     * Each tick adds the timer period of 200 ms. With a max of 180000 and currTime 179900, the
     * next tick gives 180100, so the bar stops there while currTime keeps growing.
     */
    final void setProgress() {
        currTime += 200;
        if (currTime <= musicSeekBar.getMax()) {
            musicSeekBar.setProgress((int) currTime);
            tvCurrTime.setText(getFormatTime(currTime));
        }
    }

    private void updateMusicProgress() {
        // Cancelling first means at most one timer runs at a time.
        cancelMusicProgress();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the update is posted to the view's
                // thread.
                musicSeekBar.post(() -> setProgress());
            }
        };
        // With no first delay, the first tick adds 200 ms straight away.
        timer.schedule(timerTask, 0, 200);
    }

    /**
     * Can be called again and again; nulling the fields lets updateMusicProgress start fresh.
     */
    private void cancelMusicProgress() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private String setTime(long time) {
        if (time > 0) {
            return getFormatTime(time);
        }
        // Zero or a negative total shows as 00:00.
        return "00:00";
    }

    /**
     * Times are milliseconds read through a UTC Calendar. 3,725,000 ms reads hour 1, giving
     * "01:02:05"; under one hour h is 0 and only "mm:ss" is returned.
     */
    private String getFormatTime(long millisecond) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(millisecond);
        // The shared static format pads each field to two digits, for example 5 becomes "05".
        numberFormat.applyPattern("00");
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        // the hour field holds the whole hours of the time
        if (h > 0) {
            return numberFormat.format(h) + ":" + numberFormat.format(m) + ":" + numberFormat.format(s);
        }
        return numberFormat.format(m) + ":" + numberFormat.format(s);
    }

}
