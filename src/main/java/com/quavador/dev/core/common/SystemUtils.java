package com.quavador.dev.core.common;

import android.app.Activity;

public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * True when the activity, of the class named, is the root of its task: it was launched as a
     * new start and not on top of screens already open.
     */
    public static boolean isBaseActivity(Activity activity, String className) {
        return activity.isTaskRoot() && activity.getClass().getName().equals(className);
    }
}
