/*
 * Immutable event carrying the Bluetooth device that an SMA headset connection concerns.
 */
package com.quavador.dev.assistant.service.bluetooth;

import android.bluetooth.BluetoothDevice;

public final class SmaConnectEvent {

    public final BluetoothDevice device;

    SmaConnectEvent(BluetoothDevice device) {
        this.device = device;
    }

}
