package com.quavador.dev.assistant.service.scan;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Bond state changes of the device being paired (setDevice) go to the listener.
 */
public class DeviceBoundReceiver extends BroadcastReceiver {

    public interface OnBoundChangedListener {
        void onBoundChanged(int state);
    }

    private OnBoundChangedListener listener;
    private BluetoothDevice device;

    public void setOnBoundChangedListener(OnBoundChangedListener listener) {
        this.listener = listener;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction()) || listener == null) {
            return;
        }
        BluetoothDevice changed = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null || changed == null || !device.getAddress().equals(changed.getAddress())) {
            return;
        }
        listener.onBoundChanged(intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR));
    }
}
