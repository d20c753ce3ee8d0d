package com.quavador.dev.assistant.dds;

import android.content.Context;
import android.util.Log;

import com.quavador.dui.dds.DDSAuthListener;

/**
 * The app's listener of the DDS device authorisation: it records the outcome in the log.
 */
public class DuiAuthListener implements DDSAuthListener {
    private static final String TAG = "DuiAuthListener";

    public DuiAuthListener(Context context) {
    }

    @Override
    public void onAuthSuccess() {
        Log.d(TAG, "dds auth success");
    }

    @Override
    public void onAuthFailed(String errId, String error) {
        Log.e(TAG, "dds auth failure, " + errId + ", " + error);
    }
}
