/*
 * Turns Bluetooth user-action events received over EventBus into playback commands for the local
 * music player. Registration is tied to onCreate and onDestroy, so events are only handled between
 * the two. Each recognised event value maps to a control path and is sent as an asynchronous
 * request whose outcome is only logged.
 */
package com.quavador.dev.assistant.service.music;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;

import android.app.Service;
import android.util.Log;

import com.quavador.dev.assistant.service.NodeService;
import com.quavador.dev.assistant.service.bluetooth.UserActionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class ControllerNode extends NodeService {

    private static final String TAG = "ControllerNode";

    @Inject
    ControllerNode() {

    }

    @Override
    protected void onCreate(Service service) {
        super.onCreate(service);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBluetoothUserActionEventReceived(UserActionEvent event) {
        // Only four exact values are recognised: 16468 play, 16469 pause, 16456 previous and 16455
        // next. Any other value is logged and dropped.
        int eventValue = event.getEvent();
        Log.d(TAG, "receive bluetooth user action: " + eventValue);
        if (16468 == eventValue) {
            localPlayerController("play");
        } else if (16469 == eventValue) {
            localPlayerController("pause");
        } else if (16456 == eventValue) {
            localPlayerController("skip/previous");
        } else if (16455 == eventValue) {
            localPlayerController("skip/next");
        }
    }

    /**
     * Addresses the control request to this app's own package name as host, with the given path.
     * queue() returns at once, and the callback logs success, a failure code or an exception
     * without retrying.
     */
    private void localPlayerController(String path) {
        MusicClient.get().newCall(new Request.Builder()
                .newControl()
                .host(getApplicationContext().getPackageName())
                .path(path)
                .build())
                .queue(new Callback<Object>() {
                    @Override
                    public void onResult(Response<Object> response) {
                        if (response.isSuccess()) {
                            Log.d(TAG, "local play controller success");
                        } else {
                            Log.d(TAG, "local play controller failure, " + response.getCode());
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        Log.e(TAG, "local play controller failure", throwable);
                    }
                });
    }
}
