package com.quavador.dui.dds.utils;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;

/**
 * Device helpers of the DDS bootloader.
 */
public class DeviceUtil {

    /**
     * The app's external cache dir, asked up to tries times (it can be missing while storage
     * mounts), or null.
     */
    public static String getExternalCacheBlocking(Context context, int tries) {
        for (int i = 0; i < tries; i++) {
            File dir = context.getExternalCacheDir();
            if (dir != null) return dir.getAbsolutePath();
            SystemClock.sleep(100);
        }
        return null;
    }
}
