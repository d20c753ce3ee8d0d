package ai.dui.sma.util;

import ai.dui.sma.Sma;

import android.util.Log;

/**
 * Log of the SMA library. debug, trace and debugHex are written only when Sma.isDebug().
 */
public final class SmaLog {
    private static final String PREFIX = "Sma.";

    private SmaLog() {
    }

    public static void trace(String tag, String message) {
        if (Sma.isDebug()) {
            Log.v(PREFIX + tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (Sma.isDebug()) {
            Log.d(PREFIX + tag, message);
        }
    }

    public static void debugHex(String tag, String message, byte[] bytes) {
        if (Sma.isDebug()) {
            Log.d(PREFIX + tag, message + ": " + HexUtil.toHexString(bytes));
        }
    }

    public static void info(String tag, String message) {
        Log.i(PREFIX + tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(PREFIX + tag, message);
    }

    public static void errorMessage(String tag, String message) {
        Log.e(PREFIX + tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(PREFIX + tag, message, throwable);
    }
}
