/*
 * Runs a long-lived foreground service. On create it hands itself to the dialog and music nodes,
 * posts a low-importance notification, binds the earphone and local player services, and registers
 * a local broadcast receiver. It watches the latest unread chat message from the local store. For
 * a message newer than the last one handled, it either plays help tips once (contact id 0) or
 * starts automatic speaking. Nodes swap the foreground notification through startNodeForeground,
 * and stopNodeForeground restores the default one. The local player gets a URL-ready listener that
 * passes .mp3 URIs through and resolves all other URIs through a play-URL lookup.
 */
package com.quavador.dev.assistant.service;

import ai.dui.xiaoting.pbsv.player.LocalPlayerService;
import ai.dui.xiaoting.pbsv.player.export.LocalPlayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.service.dialog.DdsNode;
import com.quavador.dev.assistant.service.music.ControllerNode;
import com.quavador.dev.assistant.service.wechat.WechatAccessibilityReceiver;
import com.quavador.dev.assistant.service.wechat.WechatDuiSkill;
import com.quavador.dev.assistant.service.wechat.WechatSpeakService;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * 前台服务
 * 1. 提高进程优先级，保证再后台正常使用
 * 2. 各项功能组件化
 */
public class ForegroundService extends LifecycleService {

    private static final String TAG = "ForegroundService";

    /**
     * Shared with NodeService, so notifications built by nodes are posted on the channel created
     * here.
     */
    protected static final String CHANNEL_ID = "xiaochi_notification";
    /**
     * A single fixed id, so each startForeground call replaces the same notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1003;

    /**
     * Empty binder handed to bound clients; it carries no methods, so clients get no handle to the
     * service through it.
     */
    public class LocalBinder extends Binder {
    }

    /**
     * Kept so stopNodeForeground can put it back after a node has shown its own notification.
     */
    Notification defaultNotification;

    @Inject
    DdsNode ddsNode;
    @Inject
    ControllerNode controllerNode;
    @Inject
    AppSettings appSettings;
    @Inject
    WechatMessageDao mWechatRepo;

    @Override
    public IBinder onBind(Intent intent) {
        // super.onBind must run so LifecycleService advances its lifecycle; the binder it returns
        // is discarded.
        super.onBind(intent);
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        // Must come first, because the node and repository fields used below are null until
        // injection runs.
        AndroidInjection.inject(this);
        super.onCreate();
        Log.d(TAG, "onCreate");

        // If a node calls startNodeForeground inside its onCreate, the default notification posted
        // just after this replaces it.
        ddsNode.foregroundServiceCreate(this);
        controllerNode.foregroundServiceCreate(this);

        // On Android O and later the channel must exist before the notification is built and
        // posted.
        createNotificationChannel();
        defaultNotification = createDefaultNotification();
        startForeground(NOTIFICATION_ID, defaultNotification);

        // 监听消息入库消息，并播报
        mWechatRepo.getLatestUnreadMessage().observe(this, wechatMessageSummary -> {
            if (wechatMessageSummary == null) {
                return;
            }
            // Only ids above prevMsgId are acted on. For example, with prevMsgId 5, uid 5 is
            // logged as old, while uid 6 is handled and becomes the new mark.
            if (wechatMessageSummary.uid > prevMsgId) {
                prevMsgId = wechatMessageSummary.uid;
                Log.d(TAG, "new msg: " + wechatMessageSummary.uid + ", " + wechatMessageSummary.contactUid + ", "
                        + wechatMessageSummary.contactName + ", " + wechatMessageSummary.speak + ", "
                        + wechatMessageSummary.read);
                // Contact id 0 plays the tips once per service instance, since hadPlayMsgTips is
                // never reset. A positive contact id with speak set starts auto-speaking. Any
                // other new message only moves prevMsgId.
                if (wechatMessageSummary.contactUid == 0 && !hadPlayMsgTips) {
                    hadPlayMsgTips = true;
                    WechatDuiSkill.triggerHelp(); // 播报 Tips
                } else if (wechatMessageSummary.contactUid > 0 && wechatMessageSummary.speak) {
                    WechatSpeakService.autoSpeak(ForegroundService.this); // 自动播报
                }
            } else {
                Log.d(TAG, "ignore old message");
            }
        });

        // BIND_AUTO_CREATE creates both services if needed and keeps them up while the bindings
        // are held; both are unbound in onDestroy.
        bindService(new Intent(this, EarPhoneService.class), serviceConnection, BIND_AUTO_CREATE);
        bindService(new Intent(this, LocalPlayerService.class), localPlayerConnection, BIND_AUTO_CREATE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quavador.dui.pas.action.VIRTUAL_CLICK");
        // Registered on the in-process LocalBroadcastManager, so only VIRTUAL_CLICK broadcasts
        // sent through it reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatResultReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");

        prevMsgId = 0;

        controllerNode.foregroundServiceDestroy();
        ddsNode.foregroundServiceDestroy();
        unbindService(serviceConnection);
        // localPlayer stays null if the player never connected, so the listener is removed only
        // when a player was received.
        if (localPlayer != null) {
            localPlayer.unregisterUrlReadyListener();
        }
        unbindService(localPlayerConnection);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatResultReceiver);
    }

    private void createNotificationChannel() {
        // Channels exist only from Android O. An already existing channel is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager == null) {
                return;
            }
            if (notificationManager.getNotificationChannel(CHANNEL_ID) != null) {
                return;
            }
            CharSequence channelName = getString(R.string.notification_foreground_channel_name);
            String description = getString(R.string.notification_foreground_channel_description);
            // IMPORTANCE_LOW shows the notification without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(description);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Lets a node post its own notification under the same id, replacing the one shown now.
     */
    protected void startNodeForeground(Notification notification) {
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Posts the default notification again instead of leaving the foreground, so the service stays
     * in the foreground.
     */
    protected void stopNodeForeground() {
        startForeground(NOTIFICATION_ID, defaultNotification);
    }

    // 默认通知
    private Notification createDefaultNotification() {
        // setAutoCancel(false) keeps the notification when the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.ic_notification_app)
                .setContentTitle(getString(R.string.notification_foreground_default_title))
                .setContentText(getString(R.string.notification_foreground_default_content_text));

        return builder.build();
    }

    private boolean hadPlayMsgTips; // 播报微信消息提示
    /**
     * Highest message uid acted on so far; it starts at 0, so any positive uid counts as new the
     * first time.
     */
    private long prevMsgId;

    /**
     * Only keeps the earphone service bound; both callbacks are empty.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private LocalPlayer localPlayer;
    /**
     * Called by the player when a song's URI is needed. Any URI containing .mp3 is handed back as
     * is; any other is resolved asynchronously and handed back with the new URI. On failure
     * nothing is handed back and only a toast is shown.
     */
    private LocalPlayer.OnUrlReadyListener onUrlReadyListener = (result, song) -> {
        // FIXME 硬解码 mp3 链接
        if (song.getUri().contains(".mp3")) {
            Log.d(TAG, "valid url, ignore.");
            result.setNewUriSong(song);
            return;
        }

        // 转换中大网链接
        DcaSdk.getHifiManager().getPlayUrl(song.getUri(), new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                // The song object is changed in place before it is handed back.
                song.setUri(s);
                result.setNewUriSong(song);
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e(TAG, "onFailure: " + i + ", " + s);
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    };
    private ServiceConnection localPlayerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder itself must implement LocalPlayer, so this cast relies on the player
            // service being bound in-process.
            localPlayer = (LocalPlayer) service;
            localPlayer.registerUrlReadyListener(onUrlReadyListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called only after a connection, so localPlayer is already set here.
            localPlayer.unregisterUrlReadyListener();
        }
    };

    /**
     * Handles the VIRTUAL_CLICK broadcasts registered in onCreate.
     */
    private BroadcastReceiver wechatResultReceiver = new WechatAccessibilityReceiver();
}
