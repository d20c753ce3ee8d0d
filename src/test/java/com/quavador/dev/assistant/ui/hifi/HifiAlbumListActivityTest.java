package com.quavador.dev.assistant.ui.hifi;

import static com.quavador.dev.assistant.ui.component.Screens.await;
import static com.quavador.dev.assistant.ui.component.Screens.started;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dca.DcaSdk;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HifiAlbumListActivityTest {

    private ContentServer server;
    private Application app;

    @Before
    public void startContentServer() throws Exception {
        server = new ContentServer().start(0);
        System.setProperty(DcaSdk.SERVER_SETTING, server.url());
        app = RuntimeEnvironment.getApplication();
        Screens.start(app);
    }

    @After
    public void stopContentServer() throws Exception {
        System.clearProperty(DcaSdk.SERVER_SETTING);
        server.stop();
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
}
