package com.quavador.dev.assistant.ui.ear.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.sma.ShadowEarphoneDevice;

import android.app.Activity;
import android.app.Application;
import android.widget.Switch;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.service.bluetooth.ConnectedEarphone;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.earphone.Earphone;
import standin.engine.DialogCloud;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConnectedEarphone.App.class, shadows = ShadowEarphoneDevice.class)
public class EarSettingsFragmentTest {

    @Test
    public void settingsShowTheEarphonesPowerOffTimeAndTurnItsOneshotOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Earphone earphone = new Earphone("00:11:22:33:44:41", "P100", "K100", "earphone-secret");
        earphone.needAuth = false;
        ConnectedEarphone.start(app, earphone);

        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarActivity.showFragment(caller, EarSettingsFragment.class);
        ActionBarActivity activity = Robolectric.buildActivity(ActionBarActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        EarSettingsFragment fragment = (EarSettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // the earphone's 30 s is not offered, so the app set it to the first choice, 5 minutes
        DialogCloud.await(() -> "5分钟".equals(fragment.earTimedShutdown.getEndTextView().getText().toString()));
        assertEquals(300, earphone.powerOffTime);

        Switch oneshot = fragment.earOneshot.findViewById(R.id.sw_end);
        assertEquals(false, oneshot.isChecked());
        oneshot.performClick();
        DialogCloud.await(() -> earphone.bufferTime == 2000);
    }
}
