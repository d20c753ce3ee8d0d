package com.quavador.dev.assistant.service.scan;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Classic (BR/EDR) discovery results: each ACTION_FOUND goes to the listener with its RSSI and no
 * scan record.
 */
public class BrEdrScanReceiver extends BroadcastReceiver {
    private OnDeviceFoundListener listener;

    public void setOnDeviceFoundListener(OnDeviceFoundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothDevice.ACTION_FOUND.equals(intent.getAction()) || listener == null) {
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            return;
        }
        int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
        listener.onDeviceFound(device, rssi, null);
    }
}
