package com.quavador.dev.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Layouts inflate from the app's resource apk with the ids and view classes their users bind. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    private static void assertView(View root, int id, Class<?> type) {
        View v = root.findViewById(id);
        assertTrue(root.getResources().getResourceEntryName(id) + " is " + v,
                v != null && type.isInstance(v));
    }

    @Test
    public void sampleLayoutsHoldTheViewsTheirUsersBind() {
        // activity (LoginActivity_ViewBinding)
        View login = inflate(R.layout.activity_login);
        assertView(login, R.id.phone_number_ed, EditText.class);
        assertView(login, R.id.code_ed, EditText.class);
        assertView(login, R.id.clear_btn, ImageView.class);
        assertView(login, R.id.get_code_tv, TextView.class);
        assertView(login, R.id.login_btn, Button.class);
        assertView(login, R.id.oneclick_login_iv, ImageButton.class);
        assertView(login, R.id.policy_pri_tv, View.class);
        // list item (QueueItemViewHolder)
        View item = inflate(R.layout.list_media_queue_item);
        assertView(item, R.id.tv_title, TextView.class);
        assertView(item, R.id.iv_playing, ImageView.class);
        // bottom sheet (ConnectDialog_ViewBinding): groups sit in a ConstraintLayout, list in the refresh layout
        View sheet = inflate(R.layout.dialog_ear_connect);
        assertView(sheet, R.id.group_no_devices, Group.class);
        assertView(sheet, R.id.progress_group, Group.class);
        assertView(sheet, R.id.refresh_layout, SwipeRefreshLayout.class);
        assertView(sheet, R.id.rv_devices_list, RecyclerView.class);
        assertEquals(R.id.refresh_layout, ((View) sheet.findViewById(R.id.rv_devices_list).getParent()).getId());
        assertView(sheet, R.id.btn_start, Button.class);
        // popup (PopupDeviceWindow and DeviceInfoWindow share it)
        View popup = inflate(R.layout.popup_device_info);
        assertView(popup, R.id.list_view, ListView.class);
        assertView(popup, R.id.tv_device_settings, TextView.class);
        assertView(popup, R.id.iv_icon, ImageView.class);
        // card whose code sets LinearLayout.LayoutParams on the list
        View card = inflate(R.layout.layout_list_card);
        assertTrue(card.findViewById(R.id.recycler_view).getParent() instanceof LinearLayout);
    }

    @Test
    public void settingsItemsReadTheirAttributesByStyleableIndex() {
        View wechat = inflate(R.layout.fragment_wechat);
        View receive = wechat.findViewById(R.id.id_wechat_receive);
        assertTrue(receive instanceof com.quavador.dev.assistant.ui.widget.SettingsItemLayout);
        assertEquals("Read out WeChat messages", ((TextView) receive.findViewById(R.id.textView3)).getText().toString());
        assertEquals(View.VISIBLE, receive.findViewById(R.id.sw_end).getVisibility());
        assertEquals(View.GONE, receive.findViewById(R.id.tv_end).getVisibility());
        View whiteList = wechat.findViewById(R.id.id_wechat_white_list);
        assertEquals(View.GONE, whiteList.findViewById(R.id.sw_end).getVisibility());
        assertEquals(View.VISIBLE, whiteList.findViewById(R.id.tv_end).getVisibility());
    }

    @Test
    public void packagedAssetsParse() throws Exception {
        // DiscoverCellUtil fills card 0 with banners and card 1 with the music cell
        JSONArray discover = new JSONArray(asset("discover.json"));
        assertEquals("discoverBanner",
                discover.getJSONObject(0).getJSONArray("items").getJSONObject(0).getString("type"));
        assertEquals("DiscoverMusicCard",
                discover.getJSONObject(1).getJSONArray("items").getJSONObject(0).getString("type"));
        // HomeFragment rewrites item 6 of card 1 (the phone skill)
        JSONArray home = new JSONArray(asset("home.json"));
        assertEquals("skill_card", home.getJSONObject(1).getJSONArray("items").getJSONObject(6).getString("type"));
        // QqMusicDataLoader fills the bodies at odd indexes 1..9
        assertEquals(10, new JSONArray(asset("qq_music.json")).length());
        assertTrue(asset("skill_introductions.json").startsWith("["));
        assertTrue(asset("user_agreement.html").contains("<html>"));
    }

    private String asset(String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
