/*
 * Receives the device OTA SDK's events for one OtaActivity and turns them into screen updates:
 * progress drives the donut, the final result clears activity.otaAction and shows a success or
 * failure dialog, and confirm prompts are answered through the same action. All UI work is posted
 * with runOnUiThread, so events may arrive on any thread.
 */
package com.quavador.dev.assistant.ui.ota;

import ai.dui.sma.OtaCallback;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;

class OtaProgressCallback implements OtaCallback {
    final OtaActivity activity;

    OtaProgressCallback(OtaActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears otaAction first so back press and later prompts no longer treat an update as running;
     * any non-zero result is shown as the failure code.
     */
    @Override
    public void onResult(int result) {
        activity.otaAction = null;
        if (result != 0) {
            activity.runOnUiThread(() -> activity.showOtaFailureAlert(result));
        } else {
            activity.runOnUiThread(() -> {
                activity.dtProgress.setProgress(100);
                activity.tvOtaTips.setText(null);

                activity.showOtaSuccessAlert();
            });
        }
    }

    @Override
    public void onProgress(double progress) {
        // For progress on a 0–100 scale this maps onto 10–99 with rounding: 0 gives (int)10.5 =
        // 10, 50 gives (int)55.0 = 55, 100 gives (int)99.5 = 99; the full 100 is set only by a
        // zero result.
        activity.runOnUiThread(() -> {
            // device transfer is scaled on top of the download share of the progress
            int percent = (int) (progress * 0.89f + 10.0 + 0.5);
            activity.dtProgress.setProgress(percent);
        });
    }

    /**
     * Keys 1–4 are accepted so the update proceeds; key 5 is refused and the user is told about
     * the low battery; any other key is refused. The null checks cover prompts arriving after
     * onResult has cleared the action.
     */
    @Override
    public void askConfirm(int key) {
        String desc = 1 == key ? "TRANSFER_COMPLETE" :
                2 == key ? "COMMIT" :
                        3 == key ? "IN_PROGRESS" :
                                4 == key ? "WARNING_FILE_IS_DIFFERENT" :
                                        5 == key ? "BATTERY_LOW_ON_DEVICE" : "UNKNOWN";
        ALog.d("OtaActivity", "ask confirm: " + desc + ", " + key);
        if (3 == key || 1 == key
                || 2 == key || 4 == key) {
            if (activity.otaAction != null) {
                activity.otaAction.sendConfirm(key, true);
            }
        } else if (5 == key) {
            if (activity.otaAction != null) {
                activity.otaAction.sendConfirm(key, false);
            }
            activity.runOnUiThread(this::showBatteryLowAlert);
        } else {
            if (activity.otaAction != null) {
                activity.otaAction.sendConfirm(key, false);
            }
        }
    }

    /**
     * Single-button dialog whose button closes the activity through BatteryLowAlertListener.
     */
    private void showBatteryLowAlert() {
        AlertDialogMaker.show(activity, false, R.string.dialog_confirm_upgrade_title_5,
                R.string.dialog_confirm_upgrade_message_5,
                R.string.button_known,
                new BatteryLowAlertListener(this));
    }

}
