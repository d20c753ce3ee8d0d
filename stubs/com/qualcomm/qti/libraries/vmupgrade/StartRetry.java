// Replacement of Qualcomm's vmupgrade library (not served by any registry): the members that
// ai.dui.sma.OtaAction calls, written from those calls.
package com.qualcomm.qti.libraries.vmupgrade;

/**
 * Retry of the upgrade start after the device answered busy.
 */
public class StartRetry implements Runnable {
    private final UpgradeManager manager;

    public StartRetry(UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.sendStartRequest();
    }
}
