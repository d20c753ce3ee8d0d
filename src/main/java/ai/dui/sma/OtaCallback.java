package ai.dui.sma;

/**
 * Values 1 to 5 are the statuses passed to askConfirm and expected back by OtaAction.sendConfirm.
 */
public interface OtaCallback {

    int TRANSFER_COMPLETE = 1;
    int COMMIT = 2;
    int IN_PROGRESS = 3;
    int WARNING_FILE_IS_DIFFERENT = 4;
    int BATTERY_LOW_ON_DEVICE = 5;

    // result for Ota command
    void onResult(int result);

    // during OTA progress
    void onProgress(double progress);

    // asks the user to confirm an upgrade step
    void askConfirm(int warning);
}
