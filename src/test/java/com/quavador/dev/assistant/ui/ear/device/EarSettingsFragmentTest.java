package com.quavador.dev.assistant.ui.ear.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.sma.ShadowEarphoneDevice;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.service.bluetooth.ConnectedEarphone;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.MainActivity;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.ear.DeviceInformationFragment;
import com.quavador.dev.assistant.ui.ear.TimedShutdownFragment;
import com.quavador.dev.assistant.ui.ear.command.QuickCmdSettingsFragment;
import com.quavador.dev.assistant.ui.ota.OtaActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.earphone.Earphone;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEarphoneDevice.class)
public class EarSettingsFragmentTest {
    /** The page that ActionBarActivity shows. */
    private static final String PAGE = "extra_fragment";

    @Test
    public void devicePopupOpensTheSelectedEarphonesSettingsWhoseRowsOpenTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Earphone earphone = new Earphone("00:11:22:33:44:41", "P100", "K100", "earphone-secret");
        earphone.needAuth = false;
        ConnectedEarphone.start(app, earphone);

        // the main screen: the device name opens the popup, its settings item the earphone settings
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the guide and the sign-in that the first start opens
        }
        main.findViewById(R.id.tv_device_name).performClick();
        Intent settings = opened(shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_device_settings));
        ActionBarActivity activity = Robolectric.buildActivity(ActionBarActivity.class, settings).setup().get();
        EarSettingsFragment fragment = (EarSettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // the earphone's card, selected; its 30 s is not offered, so the app set it to the first choice
        Screens.await(() -> "5分钟".equals(fragment.earTimedShutdown.getEndTextView().getText().toString()));
        assertEquals(300, earphone.powerOffTime);
        assertEquals(app.getString(R.string.voice_assistant_valid),
                ((TextView) fragment.viewPager.findViewById(R.id.tv_status)).getText().toString());
        Switch oneshot = fragment.earOneshot.findViewById(R.id.sw_end);
        assertEquals(false, oneshot.isChecked());
        oneshot.performClick();
        Screens.await(() -> earphone.bufferTime == 2000);

        assertEquals(TimedShutdownFragment.class, opened(fragment.earTimedShutdown).getSerializableExtra(PAGE));
        Intent information = opened(activity.findViewById(R.id.id_ear_information));
        assertEquals(DeviceInformationFragment.class, information.getSerializableExtra(PAGE));
        assertEquals(earphone.address, information.getBundleExtra("extra_bundle").getString("key_mac"));
        assertEquals(QuickCmdSettingsFragment.class, opened(fragment.earCommand).getSerializableExtra(PAGE));
        assertEquals(OtaActivity.class.getName(), opened(fragment.earUpgrade).getComponent().getClassName());
    }

    /** Clicks the item and returns what it started (ButterKnife's clicks come back by a posted message). */
    private static Intent opened(View item) {
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
