package com.quavador.dev.core.common;

import ai.dui.sma.util.DeviceIdUtils;

public final class Md5Utils {

    private Md5Utils() {
    }

    /** The MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String md5Of(String text) {
        return DeviceIdUtils.md5Hex(text);
    }
}
