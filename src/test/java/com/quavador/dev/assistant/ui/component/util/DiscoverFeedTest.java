package com.quavador.dev.assistant.ui.component.util;

import static com.quavador.dev.assistant.ui.component.Screens.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.home.Carousel;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.component.discover.BannerCard;
import com.quavador.dev.assistant.ui.component.discover.ChatCard;
import com.quavador.dev.assistant.ui.component.discover.MusicCard;
import com.quavador.dev.assistant.ui.component.discover.MusicCtrCard;
import com.quavador.dev.assistant.ui.component.discover.NaviCard;
import com.quavador.dev.assistant.ui.component.discover.NewsCard;
import com.quavador.dev.assistant.ui.component.discover.PhoneCard;
import com.quavador.dev.core.common.FileUtils;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Discover feed as DiscoverFragment builds it (the fragment itself waits on SmaApplication):
 * Tangram cards from assets/discover.json, then the banner card rebuilt from the server's carousel.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFeedTest {

    @Rule
    public final TestRule content = Screens.contentServer();

    private Activity activity;

    @Before
    public void startScreens() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Screens.start(activity.getApplication());
    }

    @Test
    public void cardsFromTheAssetThenBannersFromTheServersCarousel() throws Exception {
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(activity);
        builder.registerCell("discoverBanner", BannerCard.class);
        builder.registerCell("DiscoverMusicCard", MusicCard.class);
        builder.registerCell("DiscoverMusicCtrCard", MusicCtrCard.class);
        builder.registerCell("NaviCard", NaviCard.class);
        builder.registerCell("PhoneCard", PhoneCard.class);
        builder.registerCell("NewsCard", NewsCard.class);
        builder.registerCell("ChatCard", ChatCard.class);
        TangramEngine engine = builder.build();
        RecyclerView list = new RecyclerView(activity);
        engine.bindView(list);

        engine.setData(new JSONArray(new String(FileUtils.getAssertsFile(activity, "discover.json"))));
        assertEquals("[BannerCard, MusicCard, MusicCtrCard, NaviCard, PhoneCard, NewsCard, ChatCard]",
                shown(list).toString());

        AtomicReference<List<Carousel>> carousel = new AtomicReference<>();
        DcaSdk.getAppManager().getCarouselData("index", new Callback<List<Carousel>>() {
            @Override
            public void onSuccess(List<Carousel> carousels) {
                carousel.set(carousels);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        await(() -> carousel.get() != null);
        JSONArray feed = DiscoverCellUtil.makeJsonArray(activity, carousel.get());
        engine.setData(feed);

        assertEquals("[BannerCard, BannerCard, MusicCard, MusicCtrCard, NaviCard, PhoneCard, NewsCard, ChatCard]",
                shown(list).toString());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(BannerCard.class, list.getChildAt(1).getClass());
        JSONObject second = feed.getJSONObject(0).getJSONArray("items").getJSONObject(1);
        assertEquals(2, second.getInt("id"));
        assertEquals("android.resource://com.quavador.bt.assistant/drawable/control_album_d", second.getString("imageUrl"));
    }

    /** The cell views the list's cards make, in order. */
    private static List<String> shown(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.createViewHolder(list, adapter.getItemViewType(i)).itemView;
            cells.add(view.getClass().getSimpleName());
        }
        return cells;
    }
}
