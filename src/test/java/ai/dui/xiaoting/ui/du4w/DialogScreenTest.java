package ai.dui.xiaoting.ui.du4w;

import static com.quavador.dev.assistant.ui.component.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.ui.du4w.ui.carrier.DialogActivity;
import ai.dui.xiaoting.ui.du4w.ui.carrier.DialogUiFragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.engine.DialogCloud;

@RunWith(RobolectricTestRunner.class)
public class DialogScreenTest {

    private static final String DM_LIST = "{\"skillId\":\"2019022600000338\",\"dm\":{"
            + "\"nlg\":\"找到两个地点，要去第几个\",\"shouldEndSession\":false,"
            + "\"widget\":{\"type\":\"list\",\"count\":2,\"currentPage\":1,\"itemsPerPage\":5,"
            + "\"content\":[{\"title\":\"天安门\",\"subTitle\":\"东城区\"},"
            + "{\"title\":\"故宫\",\"subTitle\":\"景山前街\"}]}}}";

    @Test
    public void dmOutputListIsShownWithItsItems() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // process start; the engine's address, then its init as the dialog service sends them
        Robolectric.setupContentProvider(Du4wRuntimeTrojanProvider.class);
        DialogCloud cloud = DialogCloud.start(app);
        try {
            app.sendBroadcast(new Intent("app.intent.action.ACTION_DDS_INIT")
                    .setPackage(app.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();

            // what the user said opens the dialog screen; the cloud answers with a list
            SkillClient.get().sendText("导航去天安门");
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(DialogActivity.class.getName(), screen.getComponent().getClassName());
            cloud.publish("dm.output", DM_LIST);
            await(() -> UiPlayer.get().getWidget().getValue()
                    instanceof ai.dui.xiaoting.ui.du4w.export.model.ListWidget);

            DialogActivity activity =
                    Robolectric.buildActivity(DialogActivity.class, screen).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getSupportFragmentManager()
                    .findFragmentByTag(DialogUiFragment.TAG).getView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());

            List<String> texts = texts(root, new ArrayList<>());
            assertTrue(texts.toString(), texts.contains("找到两个地点，要去第几个"));
            assertTrue(texts.toString(), texts.contains("天安门"));
            assertTrue(texts.toString(), texts.contains("东城区"));
            assertTrue(texts.toString(), texts.contains("故宫"));
        } finally {
            app.sendBroadcast(new Intent("app.intent.action.ACTION_DDS_RELEASE")
                    .setPackage(app.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
            cloud.close();
        }
    }

    /**
     * The texts on screen; a list gives all its rows, also those scrolled out of view.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts(list.getAdapter().getView(i, null, list), out);
            }
        } else if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
