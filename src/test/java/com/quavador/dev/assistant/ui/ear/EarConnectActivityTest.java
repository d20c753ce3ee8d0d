package com.quavador.dev.assistant.ui.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Pairing an earphone, its models listed by the resource stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EarConnectActivityTest {
    @ClassRule
    public static final TestRule resources = Screens.resourceServer();

    /** With no earphone in range the scan ends with none found, and Scan again scans again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void noEarphoneFoundOffersScanAgainWhichScansAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        EarConnectActivity pairing = Robolectric.buildActivity(EarConnectActivity.class).setup().get();
        RecyclerView models = pairing.findViewById(R.id.recycler_list);
        Screens.await(() -> models.getChildCount() > 1);
        Screens.tap(models.getChildAt(0));
        View sheet = ((DialogFragment) pairing.getSupportFragmentManager().findFragmentByTag("ConnectDialog")).getView();
        Screens.tap(sheet.findViewById(R.id.btn_start));
        assertTrue(bluetooth.isDiscovering());

        // the scan's time runs out with nothing found
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(bluetooth.isDiscovering());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_no_devices).getVisibility());
        Screens.tap(sheet.findViewById(R.id.tv_rescan));
        assertTrue(bluetooth.isDiscovering());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.pb_scanning).getVisibility());
    }
}
