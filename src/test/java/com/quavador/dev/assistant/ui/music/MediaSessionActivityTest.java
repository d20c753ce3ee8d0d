package com.quavador.dev.assistant.ui.music;

import static com.quavador.dev.assistant.ui.component.Screens.await;
import static com.quavador.dev.assistant.ui.component.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.app.musicbiz.RequestExecutor;
import ai.dui.app.musicbiz.Resource;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.model.AppNoInstallException;
import ai.dui.app.musicbiz.resource.qq.QqApkResource;
import ai.dui.app.musicbiz.resource.qq.QqMusicHelper;
import ai.dui.xiaoting.pbsv.auth.Api;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.Layout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.entertainment.SongListActivity;
import com.quavador.dev.assistant.ui.hifi.HifiSongListActivity;
import com.quavador.dev.assistant.ui.profile.collection.CollectionsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionActivityTest {

    @Rule
    public final TestRule content = Screens.contentServer();

    private Application app;

    @Before
    public void startScreens() {
        app = RuntimeEnvironment.getApplication();
        Screens.start(app);
        Api.init(app, "http://127.0.0.1:1/");
        for (String track : new String[]{"t101", "t201", "t301"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/audio/" + track + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
    }

    /**
     * A song tapped in the collection plays on the local player and opens the player screen by its
     * link; the screen shows the song and its next button moves the player on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured in real fonts
    public void playerScreenShowsThePlayingSongAndSkipsToTheNext() throws Exception {
        ARouter.getInstance().build("/music/activity/collections").navigation();
        CollectionsActivity collections = started(app);
        RecyclerView list = collections.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        MediaSessionActivity player = started(app);
        TextView title = player.findViewById(R.id.title);
        assertEquals("早安小熊", title.getText().toString());
        assertEquals("故事姐姐", ((TextView) player.findViewById(R.id.sub_title)).getText().toString());

        player.findViewById(R.id.btn_next).performClick();
        await(() -> "第一乐章".equals(title.getText().toString()));

        // the playlist sheet shows each of the three songs' whole title
        Screens.tap(player.findViewById(R.id.btn_list));
        await(() -> player.recyclerView.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            TextView song = player.recyclerView.getChildAt(i).findViewById(R.id.tv_title);
            assertTrue(song.getText().toString(), song.getWidth() - song.getTotalPaddingLeft()
                    - song.getTotalPaddingRight() >= Layout.getDesiredWidth(song.getText(), song.getPaint()));
        }
    }

    /**
     * A Hi-Fi song (its play URL resolved by the main screen's service) played from its album plays
     * on when paused and resumed, and Previous plays the song before it, with no network error.
     */
    @Test
    public void hifiSongResumesAfterPauseAndPreviousPlaysTheSongBefore() throws Exception {
        try (AutoCloseable main = Screens.foregroundService()) {
            ShadowMediaPlayer.setMediaInfoProvider(url -> new ShadowMediaPlayer.MediaInfo(180000, 0));
            ARouter.getInstance().build("/music/activity/hifi/songs")
                    .withString("id", "5001").withString("type", "album").navigation();
            HifiSongListActivity album = started(app);
            RecyclerView list = album.findViewById(R.id.recycler_view);
            await(() -> list.getAdapter().getItemCount() == 2);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(0).findViewById(R.id.layout).performClick();
            MediaSessionActivity player = started(app);
            TextView title = player.findViewById(R.id.title);
            ImageButton playPause = player.findViewById(R.id.btn_play_pause);
            await(() -> shadowOf(playPause.getDrawable()).getCreatedFromResId() == R.drawable.btn_pause);

            playPause.performClick();
            await(() -> shadowOf(playPause.getDrawable()).getCreatedFromResId() == R.drawable.btn_play);
            // a while on: the player drops a second play within 100 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            playPause.performClick();
            await(() -> shadowOf(playPause.getDrawable()).getCreatedFromResId() == R.drawable.btn_pause);
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click guard lets taps through again
            player.findViewById(R.id.btn_next).performClick();
            await(() -> "月光".equals(title.getText().toString()));
            player.findViewById(R.id.btn_previous).performClick();
            await(() -> "夜曲".equals(title.getText().toString()));
            await(() -> shadowOf(playPause.getDrawable()).getCreatedFromResId() == R.drawable.btn_pause);
            assertNull(ShadowToast.getLatestToast());
        }
    }

    /**
     * A QQ Music list played from its first song shows on the player as liked (the app's catalogue
     * likes it); the like button takes it out of the app's favourites and puts it back. Next and
     * previous show each new song and its like.
     */
    @Test
    public void likeButtonShowsAndChangesTheQqMusicFavouriteAndFollowsNextAndPrevious() throws Exception {
        Screens.installQqMusic(app);
        MusicClient.get().register(app, new QqApkResource());
        ARouter.getInstance().build("/music/activity/songs").withString("folderId", "pl1")
                .withInt("folderType", 2).navigation();
        SongListActivity songs = started(app);
        RecyclerView list = songs.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        songs.findViewById(R.id.home_activity_album_detail_nomal_playall).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        MediaSessionActivity player = started(app);
        TextView title = player.findViewById(R.id.title);
        ImageButton like = player.findViewById(R.id.btn_like);
        assertEquals("晴天", title.getText().toString());
        assertEquals(R.drawable.btn_collect_s, shadowOf(like.getDrawable()).getCreatedFromResId());

        like.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click guard lets taps through again
        assertEquals(R.drawable.btn_collect, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertFalse(qqFavourite("m1001"));
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.btn_collect_s, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertTrue(qqFavourite("m1001"));

        player.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "七里香".equals(title.getText().toString())
                && shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.btn_collect);
        player.findViewById(R.id.btn_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "晴天".equals(title.getText().toString())
                && shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.btn_collect_s);
    }

    /** The player screen opened before anything has played keeps open when its like button is tapped. */
    @Test
    public void likeButtonBeforeAnySongLeavesTheScreenOpen() throws Exception {
        // QQ Music, which an earlier test may have played (its helper is one per run), is not installed
        MusicClient.get().register(app, new Resource() {
            @Override
            public String init(Context context, OnPlayStatusChangeListener listener) {
                return QqMusicHelper.QQ_MUSIC_PACKAGE_NAME;
            }

            @Override
            public void onRequest(Request request, RequestExecutor executor) {
                executor.error(new AppNoInstallException());
            }
        });
        MediaSessionActivity player = Robolectric.buildActivity(MediaSessionActivity.class).setup().get();
        player.findViewById(R.id.btn_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isFinishing());
    }

    /** Asks the QQ Music app the player is bound to (one per run) whether it holds the song. */
    private boolean qqFavourite(String mid) {
        boolean[] liked = new boolean[1];
        QqMusicHelper.get(app).getMusicApi().isFavouriteMid(new ArrayList<>(Collections.singletonList(mid)),
                (code, data, more) -> liked[0] = data[0]);
        return liked[0];
    }
}
