package com.quavador.dev.assistant.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;

class MainActivity$1 implements ServiceConnection {
  final MainActivity activity;

  MainActivity$1(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    this.activity.earPhoneService = (EarPhoneService.LocalBinder) service;

    this.activity.earPhoneService.getSelectedDevice().observe(this.activity, ipt -> {
        if (ipt == null) {
          this.activity.onDeviceConnect(null);
        } else {
          this.activity.onDeviceConnect(ipt.getBluetoothDevice());
        }
    });
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    this.activity.earPhoneService = null;
  }
}
