/*
 * Keeps the DDS console updated with device state for the life of a service. onCreate subscribes
 * this singleton to the default EventBus and registers a screen-off receiver on the service's
 * application. Each screen-off uploads device info. Each WakeupEvent uploads device info and then
 * restarts the dialog with the event's greeting. onDestroy undoes both registrations, so it relies
 * on onCreate having run first.
 */
package com.quavador.dev.assistant.service.dialog;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import com.quavador.dev.assistant.service.DDSConsole;
import com.quavador.dev.assistant.service.NodeService;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.event.WakeupEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class DialogWakeupNode extends NodeService {
    private static final String TAG = "DialogWakeupNode";

    private PowerManager pm;
    private KeyguardManager km;

    /**
     * Only screen-off is in the filter, so this runs when the screen turns off; the intent's
     * contents are never read.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "Device info changed");
            DDSConsole.getConsole().uploadDeviceInfo();
        }
    };

    @Inject
    DialogWakeupNode() {
    }

    @Override
    public void onCreate(Service service) {
        // Registering here is what lets onWakeup receive WakeupEvent posts.
        EventBus.getDefault().register(this);
        pm = (PowerManager) service.getApplication().getSystemService(Context.POWER_SERVICE);
        km = (KeyguardManager) service.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on the application context, so onDestroy must unregister through the same
        // application.
        service.getApplication().registerReceiver(receiver, intentFilter);
    }

    /**
     * No threadMode is given, so EventBus calls this on whatever thread posted the event.
     */
    @Subscribe
    public void onWakeup(WakeupEvent event) {
        ALog.d(TAG, "dialog wakeup from wakeup event");
        DDSConsole.getConsole().uploadDeviceInfo();
        DDSConsole.getConsole().restartDialog(event.getGreet());
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this must follow a matching onCreate.
        EventBus.getDefault().unregister(this);
        getService().getApplication().unregisterReceiver(receiver);
    }

}
