package com.quavador.dev.assistant.service.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import java.util.List;

/**
 * BLE scan results go to the listener with their RSSI and raw scan record.
 */
public class LeScanCallback extends ScanCallback {
    private OnDeviceFoundListener listener;

    public void setOnDeviceFoundListener(OnDeviceFoundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        if (listener == null || result.getDevice() == null) {
            return;
        }
        ScanRecord record = result.getScanRecord();
        listener.onDeviceFound(result.getDevice(), result.getRssi(), record == null ? null : record.getBytes());
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            onScanResult(0, result);
        }
    }
}
