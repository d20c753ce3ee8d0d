package com.quavador.dev.assistant.ui.hifi;

import static com.quavador.dev.assistant.ui.component.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.DcaSdk;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.hifi.widget.HifiHeadView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HifiFragmentTest {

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
     * The heads of hifi_music.json in their order (favorite, playlist, category, singer) open the
     * collection, the pack list, the categories and the artists.
     */
    @Test
    public void headsOpenTheirScreens() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HifiFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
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
}
