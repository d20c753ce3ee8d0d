package com.quavador.dev.assistant.ui.yousheng;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dev.assistant.ui.component.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The audiobook screens on the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YoushengScreensTest {

    @Rule
    public final TestRule content = Screens.contentServer();

    @Before
    public void startScreens() {
        Screens.start(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theTabLeftWhileItsBatchesLoadTakesTheirAnswerQuietly() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = YoushengFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        for (int i = 0; i < 50; i++) {
            Screens.idle(); // the answer arrives
        }
    }

    @Test
    public void theSongsLeftWhileTheirPageLoadsTakeItsEndQuietly() throws Exception {
        AlbumBean album = new Gson().fromJson("{\"id\": \"c1\", \"name\": \"小熊的一天\", \"source\": \"story\"}", AlbumBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongListActivity.class)
                .putExtra(SongListActivity.PARAM_BEAN, album);
        Robolectric.buildActivity(SongListActivity.class, intent).create().destroy();
        for (int i = 0; i < 50; i++) {
            Screens.idle(); // the cancelled page's end arrives
        }
    }
}
