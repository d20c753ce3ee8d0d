package com.quavador.dui.dds;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DDSBootloaderTest {

    /** With a preset duicore home, too little storage to unpack duicore stops the boot with 4, as without one. */
    @Test
    public void aPresetDuicoreHomeWithoutRoomToUnpackItReportsTooLittleStorage() {
        Application app = RuntimeEnvironment.getApplication();
        DDSConfig config = new DDSConfig().addConfig("PRODUCT_ID", "1").addConfig("ALIAS_KEY", "prod")
                .addConfig("DUICORE_HOME", new File(app.getFilesDir(), "duicore").getPath())
                .addConfig("DUICORE_ZIP", "duicore.zip")
                .addConfig("MINIMUM_STORAGE", String.valueOf(Long.MAX_VALUE))
                .addConfig("RECORDER_MODE", "external");

        assertEquals(4, new DDSBootloader(app, config).initialize());
    }
}
