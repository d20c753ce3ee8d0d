/*
 * Android service that owns one SpeechService for its lifetime and drives it from start commands
 * and bound clients. An INIT start command stores the Configure and initializes the speech engine,
 * while a FINISH command stops the service. Binding re-initializes with the stored Configure and
 * returns a Messenger through which clients send auth information. onDestroy releases the engine.
 */
package ai.dui.sma.dds.service;

import ai.dui.sma.dds.AuthInformation;
import ai.dui.sma.dds.Configure;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import java.lang.ref.WeakReference;

public class DdsService extends Service {
    private static final String TAG = "DdsService";

    public static final String EXTRA_CONFIGURE = "extra_configure";
    public static final String EXTRA_AUTH_INFORMATION = "app.auth.info";
    public static final String INTENT_DDS_INIT = "app.intent.dds.init";
    public static final String INTENT_DDS_FINISH = "app.intent.dds.finish";
    public static final String INTENT_DDS_VAD_BEGIN = "app.intent.dds.VAD_BEGIN";
    public static final String TOPIC_CLEAR_AUTH_CODE = "app.topic.clear.AUTH_CODE";
    public static final String TOPIC_GET_DDS_STATE = "app.topic.get.DDS_STATE";

    public static final int ERROR_SUCCESS = 0;

    /**
     * Static, so the last Configure received outlives this service instance and lets a later
     * onBind initialize without a new INIT command in the same process.
     */
    private static Configure configure;
    private SpeechService speechService;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stopping goes through this Runnable so the same action can be run directly on FINISH or
     * removed from the main-thread handler on bind, init and destroy.
     */
    private Runnable finishAction = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "release dds");
            stopSelf();
        }
    };

    private SpeechService.InitListener ddsInitListener = new SpeechService.InitListener() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int error) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        speechService = new SpeechService(this, ddsInitListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // SpeechService.init ignores repeat calls, so initializing on every bind only logs after
        // the first call.
        handler.removeCallbacks(finishAction);
        if (configure != null) {
            Log.d(TAG, "onbind init");
            speechService.init(configure);
        }
        return new Messenger(new MessageHandler(this)).getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent maps to an empty action and falls through to the unsupported-command log.
        String action = intent != null ? intent.getAction() : "";
        if (INTENT_DDS_INIT.equals(action)) {
            configure = intent.getParcelableExtra(EXTRA_CONFIGURE);
            if (configure != null) {
                handler.removeCallbacks(finishAction);
                speechService.init(configure);
            } else {
                Log.e(TAG, "need configure");
                // An INIT command without a Configure extra throws here instead of leaving the
                // engine uninitialized.
                throw new UnsupportedOperationException("need configure");
            }

        } else if (INTENT_DDS_FINISH.equals(action)) {
            Log.d(TAG, "finish dds now");
            finishAction.run();
        } else {
            Log.e(TAG, "received unsupported command: " + action);
        }

        // START_NOT_STICKY: the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(finishAction);
        speechService.release();
        Log.d(TAG, "destroy");
    }

    public static final int MESSAGE_AUTH_INFO = 2000;

    /**
     * Holds the service weakly so a Messenger kept by a client does not keep a destroyed service
     * alive; messages arriving after collection are dropped.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<DdsService> ddsServiceWeakReference;

        MessageHandler(DdsService service) {
            ddsServiceWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ddsServiceWeakReference.get() != null) {
                ddsServiceWeakReference.get().handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        if (MESSAGE_AUTH_INFO == msg.what) {
            Bundle data = msg.getData();
            if (data != null) {
                // The bundle needs this class's loader before getParcelable, or it may not find
                // the AuthInformation class when unparceling.
                data.setClassLoader(getClass().getClassLoader());
                AuthInformation information = data.getParcelable(EXTRA_AUTH_INFORMATION);
                // A missing parcelable yields null, which setAuthInfo logs and ignores.
                speechService.setAuthInfo(information);
            }
        }
    }

}
