package com.quavador.dev.assistant.service.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import ai.dui.sma.ShadowEarphoneDevice;

import com.quavador.dev.assistant.TestSmaApplication;
import com.quavador.dev.assistant.ui.component.Screens;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothHeadset;

import standin.earphone.Earphone;

/**
 * The earphone stand-in connected as a headset when EarPhoneService starts (the test's
 * application is SmaApplication, which injects the service); binds to the service reach it, also
 * without an earphone (bind).
 */
public final class ConnectedEarphone {
    private ConnectedEarphone() {
    }

    /** Starts EarPhoneService with the earphone connected and returns its binder once the earphone is selected. */
    public static EarPhoneService.LocalBinder start(Application app, Earphone earphone) throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.INTERNET);
        ShadowEarphoneDevice.EARPHONES.put(earphone.address, earphone);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(earphone.address);
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        ((ShadowBluetoothHeadset) Shadow.extract(headset)).addConnectedDevice(device);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);

        EarPhoneService.LocalBinder binder = bind(app);
        Screens.await(() -> binder.getSelectedDevice().getValue() != null);
        return binder;
    }

    /** Starts EarPhoneService and answers the app's binds to it with its binder, as the system would. */
    public static EarPhoneService.LocalBinder bind(Application app) {
        return (EarPhoneService.LocalBinder) TestSmaApplication.answerBinds(app,
                Robolectric.setupService(EarPhoneService.class));
    }

}
