package com.quavador.dev.assistant.ui.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.dui.sma.ShadowEarphoneDevice;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.service.bluetooth.ConnectedEarphone;
import com.quavador.dev.assistant.ui.component.Screens;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.earphone.Earphone;
import standin.resource.ResourceServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEarphoneDevice.class)
public class OtaActivityTest {
    @ClassRule
    public static final TestRule resources = Screens.resourceServer();

    @Test
    public void newerFirmwareIsDownloadedAndUploadedToTheEarphoneWithProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Earphone earphone = new Earphone("00:11:22:33:44:31", "P100", "K100", "earphone-secret");
        earphone.needAuth = false;
        ConnectedEarphone.start(app, earphone);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earphone.address);

        // opened as the earphone settings open it
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/main/activity/ota").withParcelable("key_device", device).navigation(caller);
        OtaActivity activity = Robolectric.buildActivity(OtaActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        List<Float> progress = new CopyOnWriteArrayList<>();
        activity.dtProgress = new DonutProgress(activity) {
            @Override
            public void setProgress(float value) {
                progress.add(value);
                super.setProgress(value);
            }
        };

        // the resource server's 2.0.0 is newer than the earphone's 1.0.0: the upgrade is offered
        Screens.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("2.0.0", activity.tvVersionName.getText().toString());
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Screens.await(() -> ShadowDialog.getLatestDialog() != offer);
        assertArrayEquals(ResourceServer.firmware("P100-2.0.0"), earphone.firmware());
        assertEquals(100f, progress.get(progress.size() - 1), 0f);
        assertTrue(progress.toString(), progress.stream().anyMatch(p -> p > 10 && p < 100));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.dialog_confirm_upgrade_message_success, "2.0.0"), message.getText().toString());
    }
}
