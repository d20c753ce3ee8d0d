package com.quavador.dev.core.common;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
