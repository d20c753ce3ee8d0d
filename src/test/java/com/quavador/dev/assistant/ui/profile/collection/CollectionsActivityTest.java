package com.quavador.dev.assistant.ui.profile.collection;

import static com.quavador.dev.assistant.ui.component.Screens.await;
import static com.quavador.dev.assistant.ui.component.Screens.started;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectionsActivityTest {

    @Rule
    public final TestRule content = Screens.contentServer();

    private Application app;

    @Before
    public void startScreens() {
        app = RuntimeEnvironment.getApplication();
        Screens.start(app);
    }

    @Test
    public void collectionPageIsLoadedIntoTheList() throws Exception {
        ARouter.getInstance().build("/music/activity/collections").navigation();
        CollectionsActivity collections = started(app);
        RecyclerView list = collections.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals("早安小熊", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("说书人 · 三国演义",
                ((TextView) list.getChildAt(2).findViewById(R.id.tv_subTitle)).getText().toString());
    }
}
