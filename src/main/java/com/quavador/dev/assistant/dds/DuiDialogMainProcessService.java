/*
 * Starts and releases the DDS speech SDK on the main thread and tells the rest of the app about
 * its state through broadcasts. init must run first: it builds the config maker, the auth listener
 * and a main-looper Handler, and startDuiDialog and releaseDuiDialog only post Runnables to that
 * Handler. The init Runnable hands the SDK the config and proxied init and auth listeners, then
 * registers a token-check receiver. On completion, the init listener broadcasts the bus address
 * once, starts auth, schedules update checks and sends ACTION_DDS_INIT. The release Runnable
 * resets the once-only flag, broadcasts a release, unregisters the receiver and releases the SDK
 * synchronously.
 */
package com.quavador.dev.assistant.dds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.DDSInitListener;
import com.quavador.dui.dds.agent.MessageObserver;
import com.quavador.dui.dds.auth.AccessTokenManager;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;
import com.quavador.dui.dds.update.DDSUpdateListener;

public class DuiDialogMainProcessService {

    private static final String TAG = "DuiDialogMainProcess";
    /**
     * Sent to this package after each completed init; the splash screen, the voice-command screen
     * and the dialog UI wait for it.
     */
    static final String ACTION_DDS_INIT = "app.intent.action.ACTION_DDS_INIT";

    /**
     * Eager singleton, but init must still be called before start or release, because the handler
     * and context stay null until then.
     */
    private static final DuiDialogMainProcessService INSTANCE = new DuiDialogMainProcessService();

    public static DuiDialogMainProcessService get() {
        return INSTANCE;
    }

    private DuiDialogMainProcessService() {

    }

    private Context context;
    private DuiConfigMaker configMaker;
    private DuiAuthListener duiAuthListener;
    private Handler handler;

    public void init(Context context) {
        // The application context is kept so the long-lived singleton does not hold an Activity;
        // the config maker and auth listener get the context as passed.
        this.context = context.getApplicationContext();
        configMaker = new DuiConfigMaker(context);
        duiAuthListener = new DuiAuthListener(context);
        // All start and release work runs on the main looper, so the two Runnables never run at
        // the same time.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Guards the once-per-start steps in onInitComplete. Only the release Runnable sets it back to
     * false, so a later start repeats those steps.
     */
    private boolean ddsInited = false;

    private DDSInitListener ddsInitListener = new DDSInitListener() {
        @Override
        public void onInitComplete(boolean isFull) {
            Log.d(TAG, "onInitComplete: " + isFull);
            // Only the first completion after a start broadcasts the bus address, warms up the TTS
            // engine and starts auth; later calls to onInitComplete skip these steps.
            if (!ddsInited) {
                ddsInited = true;
                String address = DDS.getInstance().getAgent().getAddress();
                // This broadcast has no target package, unlike ACTION_DDS_INIT and the release
                // broadcast.
                Intent intent = new Intent("app.intent.action.ACTION_DDS_ADDRESS");
                intent.putExtra("extra_bus_address", address);
                intent.putExtra("extra_package_name", context.getPackageName());
                context.sendBroadcast(intent);

                DDS.getInstance().getAgent().getTTSEngine();
                try {
                    DDS.getInstance().doAuth();
                } catch (DDSNotInitCompleteException ignored) {
                    Log.e(TAG, "DDSNotInitCompleteException: doAuth");
                }
            }
            // An update check runs when init was not full or updates are enabled. With isFull true
            // and updates disabled, no check runs.
            if (!isFull || configMaker.isUpdateEnable()) {
                checkAndUpdate();
            }
            // Subscribes to resource-updated messages so that each such message triggers another
            // update check.
            if (configMaker.isUpdateEnable()) {
                setUpdateListener();
            }
            // Sent on every completion, not only the first, and limited to this package.
            Intent intent = new Intent(ACTION_DDS_INIT);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }

        @Override
        public void onError(int what, String msg) {
            Log.e(TAG, "onError: " + what + ", " + msg);
        }
    };

    private DDSUpdateListener ddsUpdateListener = new DDSUpdateListener() {
        @Override
        public void onUpdateFound(String url) {
            Log.d(TAG, "onUpdateFound: " + url);
        }

        @Override
        public void onDownloadProgress(float p) {
        }

        @Override
        public void onUpdateFinish() {
            Log.d(TAG, "onUpdateFinish");
        }

        @Override
        public void onUpgrade(String s) {
            Log.d(TAG, "onUpgrade: " + s);
        }

        @Override
        public void onError(int what, String msg) {
            Log.e(TAG, "onError: " + what + ", " + msg);
        }
    };

    /**
     * Keeps register and unregister from running twice; unregistering a receiver that is not
     * registered would throw.
     */
    private boolean checkReceiverRegistered;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "check dds auth");
            // Catching Throwable means Errors, such as a method missing from the SDK, are logged
            // along with exceptions instead of crashing.
            try {
                AccessTokenManager.getInstance(context).checkRefreshToken(false);
            } catch (Throwable e) {
                Log.e(TAG, "dds sdk not support check refresh token");
            }
        }
    };

    private Runnable ddsInitAction = new Runnable() {
        @Override
        public void run() {
            DDS.getInstance().setDebugMode(configMaker.getDebugMode());
            DDS.getInstance().init(context, configMaker.make(),
                    new DdsInitListenerProxy(ddsInitListener),
                    new DdsAuthListenerProxy(duiAuthListener));
            // The token-check receiver is registered as soon as init is requested, not when init
            // completes.
            registerCheckAuthReceiver();
        }
    };

    private Runnable ddsReleaseAction = new Runnable() {
        @Override
        public void run() {
            // Cleared first so that the next init completion rebroadcasts the address and
            // authenticates again.
            ddsInited = false;
            Intent intent = new Intent("app.intent.action.ACTION_DDS_RELEASE");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);

            unregisterCheckAuthReceiver();
            // The release broadcast and the receiver removal both happen before the SDK is
            // released.
            DDS.getInstance().releaseSync();
        }
    };

    public void startDuiDialog() {
        // A start that follows a still-pending release cancels that release, so only the init
        // runs.
        handler.removeCallbacks(ddsReleaseAction);
        handler.post(ddsInitAction);
    }

    public void releaseDuiDialog() {
        // A pending init that has not run yet is dropped, so releasing straight after starting
        // skips init altogether.
        handler.removeCallbacks(ddsInitAction);
        handler.post(ddsReleaseAction);
    }

    private void registerCheckAuthReceiver() {
        if (!checkReceiverRegistered) {
            context.registerReceiver(receiver, new IntentFilter("app.intent.action.DDS_CHECK"));
            checkReceiverRegistered = true;
        }
    }

    private void unregisterCheckAuthReceiver() {
        if (checkReceiverRegistered) {
            context.unregisterReceiver(receiver);
            checkReceiverRegistered = false;
        }
    }

    private final MessageObserver resourceUpdatedObserver = new MessageObserver() {
        @Override
        public void onMessage(String s, String s1) {
            checkAndUpdate();
        }
    };

    private void setUpdateListener() {
        DDS.getInstance().getAgent().subscribe("sys.resource.updated", resourceUpdatedObserver);
    }

    private void checkAndUpdate() {
        // If init has not completed, the failure is logged and this update check is skipped.
        try {
            DDS.getInstance().getUpdater().update(new DdsUpdateListenerProxy(ddsUpdateListener));
        } catch (DDSNotInitCompleteException ignored) {
            Log.e(TAG, "DDSNotInitCompleteException: update");
        }
    }
}
