// Replacement of Qualcomm's vmupgrade library (not served by any registry): the members that
// ai.dui.sma.OtaAction calls, written from those calls.
package com.qualcomm.qti.libraries.vmupgrade;

/**
 * Asks again whether the device has validated the image, after the delay it gave.
 */
public class ValidationRecheck implements Runnable {
    private final UpgradeManager manager;

    public ValidationRecheck(UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.askValidationDone();
    }
}
