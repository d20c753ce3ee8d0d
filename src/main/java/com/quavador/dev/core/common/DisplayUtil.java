package com.quavador.dev.core.common;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** dip to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dip) {
        return DpUtils.dp2px(context, dip);
    }
}
