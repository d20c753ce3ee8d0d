package ai.dui.app.musicbiz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.app.musicbiz.api.model.BindFailureException;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.ListBody;
import ai.dui.app.musicbiz.resource.qq.MusicResultActivity;
import ai.dui.app.musicbiz.resource.qq.QqApkResource;
import ai.dui.app.musicbiz.resource.qq.QqMusicHelper;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.quavador.dev.assistant.ui.component.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MusicClientTest {

    @Test
    public void searchIsAnsweredByTheQqMusicApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.installQqMusic(app);
        MusicClient.get().register(app, new QqApkResource());

        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        MusicClient.get().newCall(new Request.Builder().newQuery().host(QqMusicHelper.QQ_MUSIC_PACKAGE_NAME)
                .type("search").param("周杰伦").foreground(true).build())
                .queue(new Callback<ListBody<Data.Song>>() {
                    @Override
                    public void onResult(Response<ListBody<Data.Song>> response) {
                        results.add(response);
                    }

                    @Override
                    public void onException(Throwable t) {
                        results.add(t);
                    }
                });
        // the bind is answered on the main looper, the search on the helper's thread
        shadowOf(Looper.getMainLooper()).idle();
        Object result = results.poll(10, TimeUnit.SECONDS);

        @SuppressWarnings("unchecked")
        Response<ListBody<Data.Song>> response = (Response<ListBody<Data.Song>>) result;
        assertTrue(response.isSuccess());
        List<String> titles = new ArrayList<>();
        for (Data.Song song : response.getBody().getData()) {
            titles.add(song.getTitle() + "/" + song.getSinger().getTitle() + "/" + song.getMid());
        }
        assertEquals(Arrays.asList("晴天/周杰伦/m1001", "七里香/周杰伦/m1002"), titles);
    }

    @Test
    public void aVerifyResultLeavesThePendingLoginToItsOwnResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.installQqMusic(app);
        MusicClient.get().register(app, new QqApkResource());

        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        MusicClient.get().newCall(new Request.Builder().newControl().host(QqMusicHelper.QQ_MUSIC_PACKAGE_NAME)
                .type("login").foreground(true).build())
                .queue(new Callback<Object>() {
                    @Override
                    public void onResult(Response<Object> response) {
                        results.add(response.getCode());
                    }

                    @Override
                    public void onException(Throwable t) {
                        results.add(t);
                    }
                });
        String back = "xiaochi://" + app.getPackageName() + ".qqMusic.receiver";
        Robolectric.buildActivity(MusicResultActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(back + "?cmd=verify&ret=0"))).create();
        Robolectric.buildActivity(MusicResultActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(back + "?qmlogin=1"))).create();

        assertEquals(0, results.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void aStateQueryBeforeTheLocalPlayerBindsReportsTheBindFailure() {
        Application app = RuntimeEnvironment.getApplication();

        // the application's bind to the local player is answered only when the main looper runs
        assertThrows(BindFailureException.class, () -> MusicClient.get().newCall(new Request.Builder()
                .newQuery().host(app.getPackageName()).type("state").build()).excute());
    }
}
