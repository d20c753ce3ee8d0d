package com.quavador.dev.assistant.ui.hifi;

import static com.quavador.dev.assistant.ui.component.Screens.await;
import static com.quavador.dev.assistant.ui.component.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.hifi.widget.HifiAlbumHeadView;
import com.quavador.dev.assistant.ui.hifi.widget.HifiHeadView;
import com.quavador.dev.assistant.ui.hifi.widget.HifiImgTitleView;
import com.quavador.dev.assistant.ui.hifi.widget.HifiMusicListView;
import com.quavador.dev.assistant.ui.music.MediaSessionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The Hi-Fi screens on the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HifiScreensTest {

    @Rule
    public final TestRule content = Screens.contentServer();

    private Application app;

    @Before
    public void startScreens() {
        app = RuntimeEnvironment.getApplication();
        Screens.start(app);
    }

    /**
     * The heads of hifi_music.json in their order (favorite, playlist, category, singer) open the
     * collection, the pack list, the categories and the artists.
     */
    @Test
    public void headsOpenTheirScreens() throws Exception {
        RecyclerView list = hifiTab();
        List<View> heads = new ArrayList<>();
        await(() -> {
            heads.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i) instanceof HifiHeadView) {
                    heads.add(list.getChildAt(i));
                }
            }
            return heads.size() == 4;
        });

        List<String> opened = new ArrayList<>();
        for (View head : heads) {
            head.performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            String name = intent.getComponent().getClassName();
            opened.add(name.substring(name.lastIndexOf('.') + 1) + " " + intent.getStringExtra("menuType"));
        }
        assertEquals("[CollectionsActivity null, HifiAlbumListActivity index, HifiCategoryActivity null, "
                + "HifiArtistActivity null]", opened.toString());
    }

    /**
     * The index's album and music-list menus show as sections under the heads; an album of the first
     * opens, and a song of it plays, as does a row of the second.
     */
    @Test
    public void serverSectionsShowAndARowOfEachPlays() throws Exception {
        try (AutoCloseable main = Screens.foregroundService()) {
            for (String track : new String[]{"9001", "9101"}) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/audio/" + track + ".mp3"),
                        new ShadowMediaPlayer.MediaInfo(180000, 0));
            }
            RecyclerView list = hifiTab();
            AtomicReference<View> album = new AtomicReference<>();
            AtomicReference<View> musicList = new AtomicReference<>();
            await(() -> {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i) instanceof HifiImgTitleView && album.get() == null) {
                        album.set(list.getChildAt(i));
                    } else if (list.getChildAt(i) instanceof HifiMusicListView) {
                        musicList.set(list.getChildAt(i));
                    }
                }
                return album.get() != null && musicList.get() != null;
            });

            album.get().performClick();
            HifiSongListActivity songs = started(app);
            RecyclerView rows = songs.findViewById(R.id.recycler_view);
            await(() -> rows.getAdapter().getItemCount() == 2);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            rows.getChildAt(0).findViewById(R.id.layout).performClick();
            assertPlays("夜曲");
            musicList.get().findViewById(R.id.music_list_1).performClick();
            assertPlays("蓝调清晨");
        }
    }

    /**
     * The album menu's list opens from its route; an album of it opens as an album (not a pack)
     * with its songs.
     */
    @Test
    public void albumListFromItsRouteOpensAnAlbumWithItsSongs() throws Exception {
        ARouter.getInstance().build("/music/activity/hifi/albums")
                .withString("id", "101").withString("title", "新碟上架").withString("menuType", "Album")
                .navigation();
        HifiAlbumListActivity albums = started(app);
        GridView grid = albums.findViewById(R.id.grid_view);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals("新碟上架", ((TextView) albums.findViewById(R.id.header_title)).getText().toString());

        grid.performItemClick(null, 0, 0);
        HifiSongListActivity songs = started(app);
        RecyclerView list = songs.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2首", ((TextView) songs.findViewById(R.id.home_activity_album_detail_nomal_musiccount))
                .getText().toString());
    }

    /** A category's head opens that category's albums. */
    @Test
    public void categoryHeadOpensTheCategorysAlbums() throws Exception {
        ARouter.getInstance().build("/music/activity/hifi/category").navigation();
        HifiCategoryActivity categories = started(app);
        RecyclerView heads = categories.findViewById(R.id.recycler_view);
        AtomicReference<View> classical = new AtomicReference<>();
        await(() -> {
            for (int i = 0; i < heads.getChildCount(); i++) {
                if (heads.getChildAt(i) instanceof HifiAlbumHeadView) {
                    classical.set(heads.getChildAt(i));
                    return true;
                }
            }
            return false;
        });

        classical.get().performClick();
        HifiArtistDetailActivity albums = started(app);
        RecyclerView list = albums.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("四季", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** The Hi-Fi tab on a screen of its own, its list. */
    private static RecyclerView hifiTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HifiFragment.newInstance()).commitNow();
        return host.findViewById(R.id.recycler_view);
    }

    /** The player screen that the tap opened shows the song, playing. */
    private void assertPlays(String song) throws Exception {
        MediaSessionActivity player = started(app);
        assertEquals(song, ((TextView) player.findViewById(R.id.title)).getText().toString());
        ImageButton playPause = player.findViewById(R.id.btn_play_pause);
        await(() -> shadowOf(playPause.getDrawable()).getCreatedFromResId() == R.drawable.btn_pause);
    }
}
