package com.quavador.dev.assistant.ui.hifi;

import static com.quavador.dev.assistant.ui.component.Screens.await;
import static com.quavador.dev.assistant.ui.component.Screens.started;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dca.DcaSdk;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.hifi.widget.HifiAlbumHeadView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HifiCategoryActivityTest {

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

    /** A category's head opens that category's albums (M3: the category detail route had no target). */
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
}
