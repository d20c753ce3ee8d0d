/*
 * Receives a found Bluetooth device with its signal strength and raw scan record.
 */
package com.quavador.dev.assistant.service.scan;

import android.bluetooth.BluetoothDevice;

public interface OnDeviceFoundListener {
    void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);
}
