/*
 * Declares the callbacks a host implements for the ear device flow: scanning into an adapter,
 * connecting a BluetoothDevice, registering bond-state updates, and finishing or leaving
 * selection.
 */
package com.quavador.dev.assistant.ui.ear;

import android.bluetooth.BluetoothDevice;

import com.quavador.dev.assistant.ui.adapter.DevicesListAdapter;

public interface OnDeviceConnectListener {
    void gotoScanView();
    /**
     * BLE_SCAN and EDR_SCAN are the values passed as flags to startScan.
     */
    int BLE_SCAN = 1;
    int EDR_SCAN = 2;
    void startScan(DevicesListAdapter listAdapter, int flags);
    void connectDevice(BluetoothDevice iptDevice);
    void registerBoundState();
    void unregisterBoundState();

    void finishConnect();

    void exitSelect();
}
