/*
 * Connects the bound EarPhoneService to HomeFragment. On connect it stores the service in the
 * fragment's field and observes the connected-device LiveData with onDeviceConnect. On disconnect
 * it clears that field.
 */
package com.quavador.dev.assistant.ui2.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;

class EarPhoneServiceConnection implements ServiceConnection {

    final HomeFragment fragment;


    EarPhoneServiceConnection(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only for the service's own local binder.
        fragment.earPhoneService = ((EarPhoneService.LocalBinder) service).getService();
        fragment.earPhoneService.getConnectedDevice()
                .observe(fragment, fragment::onDeviceConnect);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.earPhoneService = null;
    }


}
