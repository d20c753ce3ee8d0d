/*
 * Loads the native "lasa" library when the class is first used, logging the library search path,
 * and exposes the native execute call, which takes a config and params string and returns an int.
 */
package com.quavador;

import com.quavador.ailog.AILog;

public final class lasa {
	private static String TAG = "lasa";

	static {
		AILog.d(TAG, "before load lasa library");
		AILog.d(TAG, "library path = " + System.getProperty("java.library.path"));
		System.loadLibrary("lasa");
		AILog.d(TAG, "after load lasa library");
	}

    public lasa() {
    }



    /**
     * Calls loadLibrary again; for a library this class loader has already loaded, that adds
     * nothing but the log lines.
     */
    static public void reLoad(){
		AILog.d(TAG, "reLoad lasa library start...");
		AILog.d(TAG, "library path = " + System.getProperty("java.library.path"));
		System.loadLibrary("lasa");
		AILog.d(TAG, "reLoad lasa library success...");
	}

	static public native int execute(String config, String params);
}
