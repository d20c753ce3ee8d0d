/*
 * IptDevice for a plain Bluetooth headset without SMA features: it only wraps the BluetoothDevice
 * and reports fixed values, namely connected state, auth 0, feature 0, no firmware or product id,
 * battery -1 and no OTA action. The wakeup, auto power-off and oneshot getters each build a new
 * LiveData holding a constant, and their setters do nothing, so observers never see a change.
 * EarPhoneService creates one when a probe reports that a headset is not SMA-capable.
 */
package com.quavador.dev.assistant.service.bluetooth;

import ai.dui.sma.OtaAction;
import ai.dui.sma.OtaCallback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

class BtIptDevice implements IptDevice {
    /**
     * Starts as STATE_CONNECTED and is never changed here; a disconnected headset is instead
     * removed from EarPhoneService's list.
     */
    private final MutableLiveData<Integer> connectState = new MutableLiveData<>(BluetoothProfile.STATE_CONNECTED);
    private final MutableLiveData<Integer> authState = new MutableLiveData<>(0);
    private BluetoothDevice device;

    BtIptDevice(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    @Override
    public int getFeature() {
        return 0;
    }

    @Nullable
    @Override
    public String getFirmwareVersion() {
        return null;
    }

    @Nullable
    @Override
    public String getProductId() {
        return null;
    }

    @Override
    public int getBatteryLevel() {
        return -1;
    }

    @Override
    public OtaAction otaAction(OtaCallback callback) {
        return null;
    }

    @Override
    public LiveData<Integer> getConnectState() {
        return connectState;
    }

    @Override
    public LiveData<Integer> getAuth() {
        return authState;
    }

    @Override
    public LiveData<Boolean> isWakeupEnabled() {
        // A new LiveData is made on every call, so two calls never return the same object to
        // observe.
        return new MutableLiveData<>(false);
    }

    @Override
    public void setWakeupEnabled(boolean enabled) {

    }

    @Override
    public LiveData<Integer> getAutoPowerOffTime() {
        return new MutableLiveData<>(-1);
    }

    @Override
    public void setAutoPowerOffTime(int time) {

    }

    @Override
    public LiveData<Boolean> isOneshotEnabled() {
        return new MutableLiveData<>(false);
    }

    @Override
    public void setOneshotEnabled(boolean enabled) {

    }

}
