package com.quavador.ailog;

import android.util.Log;

/**
 * Log front of the speech SDK: android.util.Log, filtered by a level that DDS.setDebugMode sets
 * (android.util.Log priorities: 2 verbose … 6 error; the default 4 prints info and above).
 */
public class AILog {
    private static final String DEFAULT_TAG = "AILog";
    private static volatile int logLevel = Log.INFO;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(String msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    private static void print(int priority, String tag, String msg) {
        if (priority < logLevel) return;
        Log.println(priority, tag, String.valueOf(msg));
    }
}
