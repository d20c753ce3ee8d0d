/*
 * Wraps native zip, unzip, diff and patch routines from the aimisc library behind static methods.
 * The static initializer tries to load the library once, when the class is initialized, and
 * records success in a flag. The public wrappers check that flag and return -1 without touching
 * native code if loading failed.
 */
package com.quavador.kernel;

import com.quavador.ailog.AILog;

public class AIUtlis {
    private final static String TAG = "AIUtlis";
    /**
     * Set only by the static initializer; it stays false if loading threw, so the wrappers refuse
     * native calls.
     */
    private static boolean isSoLoaded = false;

    private static native int zip(String srcPath, String zipPathZ);

    private static native int unzip(String zipPathZ, String desPath);

    private static native int diff(String oldPath, String newPath, String diffPath);

    private static native int patch(String oldPath, String diffPath, String newPath);

    static {
        try {
            AILog.d(TAG,"before load aimisc library");
            System.loadLibrary("aimisc");
            isSoLoaded = true;
            AILog.d(TAG,"after load aimisc library");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            AILog.e(TAG,"Please check useful "+"libaimisc.so, and put it in your libs dir!");
        }
    }

    public static int doUnzip(String zipPath, String desPath) {
        if (!isSoLoaded) {
            AILog.e(TAG,"isSoLoaded failed...");
            return -1;
        }
        return unzip(zipPath, desPath);
    }

    public static int doDiff(String osrc, String odst, String diff) {
        if (!isSoLoaded) {
            AILog.e(TAG,"isSoLoaded failed...");
            return -1;
        }
        return diff(osrc, odst, diff);
    }


    /**
     * Argument order differs from doDiff: old file, then diff file, then output path.
     */
    public static int doPatch(String osrc, String diff, String odst) {
        if (!isSoLoaded) {
            AILog.e(TAG,"isSoLoaded failed...");
            return -1;
        }
        return patch(osrc, diff, odst);
    }
}
