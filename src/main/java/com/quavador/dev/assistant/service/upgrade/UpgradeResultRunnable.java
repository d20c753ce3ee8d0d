/*
 * Runnable that, when run, reports a null result to the stored upgrade callback, the same outcome
 * check gives on failure.
 */
package com.quavador.dev.assistant.service.upgrade;

class UpgradeResultRunnable implements Runnable {
    final UpgradeManager manager;
    final UpgradeManager.UpgradeCallback callback;

    UpgradeResultRunnable(UpgradeManager manager, UpgradeManager.UpgradeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(null);
    }
}
