/*
 * Dialog click handler for the low-battery alert that closes the OTA screen by finishing the
 * activity held by the given callback.
 */
package com.quavador.dev.assistant.ui.ota;

import android.content.DialogInterface;

class BatteryLowAlertListener implements DialogInterface.OnClickListener {
    final OtaProgressCallback callback;

    BatteryLowAlertListener(OtaProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.finish();
    }

}
