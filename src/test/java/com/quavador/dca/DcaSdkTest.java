package com.quavador.dca;

import static org.junit.Assert.assertEquals;

import ai.dui.app.musicbiz.api.model.Data;

import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.CollectionResponse;
import com.quavador.dca.resource.bean.hifi.AlbumDetail;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.hifi.HifiDataLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DcaSdkTest {

    @Rule
    public final TestRule content = Screens.contentServer();

    @Test
    public void hifiAlbumBecomesSongsWhoseUrlsResolve() throws Exception {
        AtomicReference<Object> album = new AtomicReference<>();
        DcaSdk.getHifiManager().getAlbumDetail("5001", callback(album));
        List<Data.Song> songs = HifiDataLoader.musicToSong((AlbumDetail) await(album));

        assertEquals(Arrays.asList("夜曲/林小雨", "月光/林小雨"), titles(songs));
        AtomicReference<Object> url = new AtomicReference<>();
        DcaSdk.getHifiManager().getPlayUrl(songs.get(0).getUrl(), callback(url));
        assertEquals("http://127.0.0.1/audio/9001.mp3", await(url));
    }

    @Test
    public void collectionIsLoadedPageByPage() throws Exception {
        AtomicReference<Object> first = new AtomicReference<>();
        AtomicReference<Object> second = new AtomicReference<>();
        DcaSdk.getUserManager().getCollectionByPage(0, 2, callback(first));
        DcaSdk.getUserManager().getCollectionByPage(1, 2, callback(second));

        assertEquals(Arrays.asList("早安小熊", "第一乐章"), musicTitles((CollectionResponse) await(first)));
        assertEquals(Arrays.asList("第一回"), musicTitles((CollectionResponse) await(second)));
    }

    private static <T> Callback<T> callback(AtomicReference<Object> result) {
        return new Callback<T>() {
            @Override
            public void onSuccess(T t) {
                result.set(t);
            }

            @Override
            public void onFailure(int code, String message) {
                result.set(new AssertionError(code + " " + message));
            }
        };
    }

    /**
     * Answers arrive from the network thread through the main looper.
     */
    private static Object await(AtomicReference<Object> result) throws Exception {
        Screens.await(() -> result.get() != null);
        if (result.get() instanceof AssertionError) {
            throw (AssertionError) result.get();
        }
        return result.get();
    }

    private static List<String> titles(List<Data.Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Data.Song song : songs) {
            titles.add(song.getTitle() + "/" + song.getSinger().getTitle());
        }
        return titles;
    }

    private static List<String> musicTitles(CollectionResponse response) {
        List<String> titles = new ArrayList<>();
        for (MusicBean bean : response.getData()) {
            titles.add(bean.getMusicTitle());
        }
        return titles;
    }
}
