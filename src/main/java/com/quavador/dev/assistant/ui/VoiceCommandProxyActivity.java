/*
 * Handles a voice wake-up by making sure the DUI engine is running and the user is logged in. It
 * then connects to EarPhoneService and asks the engine to open a dialog after a delay. If the
 * engine is already up, the dialog is triggered with no delay. Otherwise startDui runs, and the
 * ACTION_DDS_INIT broadcast sets a 400 ms delay before continuing through next. Without a login it
 * opens LoginActivity instead.
 */
package com.quavador.dev.assistant.ui;

import ai.dui.xiaoting.pbsv.auth.Api;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.quavador.dev.assistant.common.StatusBarUtils;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;

/**
 * 语音唤起代理Activity
 */
public class VoiceCommandProxyActivity extends AppCompatActivity {

    private static final String TAG = "VoiceCommandProxy";
    private static final int DELAY_TIME = 400;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tracks whether receiver is registered, so onDestroy unregisters only after
     * registerDdsInitReceiver ran, and never twice.
     */
    private boolean registered = false;
    private int dialogDelayTime;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Set before next() runs, because wakeup's connection callback reads it later as the
            // postDelayed delay.
            dialogDelayTime = DELAY_TIME;
            next();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.transparent(this);
        super.onCreate(savedInstanceState);
        if (DuiMainProcess.get().isDuiInited()) {
            dialogDelayTime = 0;
            next();
        } else {
            DuiMainProcess.get().startDui();
            registerDdsInitReceiver();
        }
    }

    private void next() {
        if (Api.get().getAuthManager().isLogin()) {
            wakeup();
        } else {
            gotoAuth();
        }
    }

    private void gotoAuth() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void wakeup() {
        bindService(new Intent(this, EarPhoneService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                EarPhoneService.LocalBinder binder = (EarPhoneService.LocalBinder) service;
                binder.waitConnectFinish();
                unbindService(this);
                Log.d(TAG, "received voice command, delay: " + dialogDelayTime);
                // Posted to the main looper and not removed in onDestroy, so it still runs after
                // finish(). It stops any current dialog, then starts one with the greeting through
                // avatarClick.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DuiMainProcess.get().stopDialog();
                        DuiMainProcess.get().avatarClick("我在");
                    }
                }, dialogDelayTime);
                finish();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterDdsInitReceiver();
    }

    private void registerDdsInitReceiver() {
        registerReceiver(receiver,
            new IntentFilter("app.intent.action.ACTION_DDS_INIT"));
        registered = true;
    }

    private void unregisterDdsInitReceiver() {
        if (registered) {
            unregisterReceiver(receiver);
            registered = false;
        }
    }
}
