package com.quavador.dev.assistant.ui.yousheng;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.component.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The audiobook screens on the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YoushengScreensTest {

    @Rule
    public final TestRule content = Screens.contentServer();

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
}
