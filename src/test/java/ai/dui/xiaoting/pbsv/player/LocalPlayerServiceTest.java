package ai.dui.xiaoting.pbsv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.event.PlayStateEvent;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalPlayerServiceTest {

    private Application app;
    private final List<PlayStateEvent> events = new ArrayList<>();

    @Before
    public void register() {
        app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        // the application's local player bind (answered by TestSmaApplication) connects
        idle();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPlayState(PlayStateEvent event) {
        events.add(event);
    }

    @Test
    public void playRequestStartsPlayingAndPostsTheState() throws Exception {
        play("s1", "s2");

        Data.Status status = state();
        assertEquals(PlayState.PLAYING, status.getState());
        assertEquals("s1", status.getSong().getMid());
        PlayStateEvent last = events.get(events.size() - 1);
        assertEquals(app.getPackageName(), last.resource);
        assertEquals(PlayState.PLAYING, last.state);
    }

    @Test
    public void nextAndPreviousMoveInTheQueue() throws Exception {
        play("s1", "s2");

        assertTrue(control("skip/next").isSuccess());
        assertEquals("s2", state().getSong().getMid());
        assertEquals(PlayState.PLAYING, state().getState());
        assertTrue(control("skip/previous").isSuccess());
        assertEquals("s1", state().getSong().getMid());
    }

    @Test
    public void aOneSongListStartsAgainWhenItsSongEnds() throws Exception {
        play("s1");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));

        assertEquals(PlayState.PLAYING, state().getState());
        assertEquals("s1", state().getSong().getMid());
    }

    private void play(String... ids) throws Exception {
        List<Data.Song> songs = new ArrayList<>();
        for (String id : ids) {
            String url = "http://127.0.0.1/music/" + id + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
                    new ShadowMediaPlayer.MediaInfo(180000, 0));
            Data.Song song = new Data.Song();
            song.setMid(id);
            song.setTitle("song " + id);
            song.setUrl(url);
            songs.add(song);
        }
        Response<?> response = MusicClient.get().newCall(new Request.Builder().newControl()
                .host(app.getPackageName()).type("play").param(new Gson().toJson(songs)).index(0)
                .build()).excute();
        assertTrue(response.isSuccess());
        idle();
    }

    private Response<?> control(String path) throws Exception {
        Response<?> response = MusicClient.get().newCall(new Request.Builder().newControl()
                .host(app.getPackageName()).path(path).build()).excute();
        idle();
        return response;
    }

    /**
     * Asked without a host, as the screens do: it goes to the resource that is playing.
     */
    private Data.Status state() throws Exception {
        return (Data.Status) MusicClient.get().newCall(new Request.Builder().newQuery()
                .type("state").build()).excute().getBody();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
