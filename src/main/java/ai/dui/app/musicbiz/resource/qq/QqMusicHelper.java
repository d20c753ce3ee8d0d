/*
 * Manages one process-wide connection to the QQ Music API service. bind installs a single pending
 * callback, checks that the package is installed, and then reuses or creates the binder
 * connection. It finishes either on a successful sayHi handshake or after a caller-identity
 * verification that goes out to the QQ Music app and comes back through verifyReturn. Every bind
 * outcome is delivered through invokeBindCallback on a dedicated handler thread, so a newer bind
 * replaces an older pending callback. Play events from MusicApi pass through an internal listener
 * to whichever listener was set last.
 */
package ai.dui.app.musicbiz.resource.qq;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import com.tencent.qqmusic.third.api.contract.CommonCmd;
import com.tencent.qqmusic.third.api.contract.Data;
import com.tencent.qqmusic.third.api.contract.IQQMusicApi;

import java.util.List;

/**
 * QQMusic 助手
 */
public class QqMusicHelper {

    public static final String QQ_MUSIC_PACKAGE_NAME = "com.tencent.qqmusic";

    /**
     * Milliseconds to wait, after asking QQ Music to start its process, before retrying
     * bindService once.
     */
    private static final int BIND_RETRY_TIME = 1000;
    /**
     * Milliseconds to wait before sending the identity verification request after a failed
     * handshake on a foreground bind.
     */
    private static final int VERIFY_DELAY_TIME = 3500;

    /**
     * Negative codes are the failures passed to BindCallback, and -4 to LoginCallback; ERROR_OK
     * means success.
     */
    public static final int ERROR_NO_INSTALL = -1;
    public static final int ERROR_BIND_FAILURE = -2;
    public static final int ERROR_VERIFY_FAILURE = -3;
    public static final int ERROR_LOGIN_FAILURE = -4;

    public static final int ERROR_OK = 0;

    private static final String QQ_API_SERVICE = "com.tencent.qqmusic.third.api.QQMusicApiService";

    private static final String AUTH_APP_ID = "YOUR_APP_ID";

    private static final String AUTH_APP_PRIVATE_KEY = "YOUR_APP_PRIVATE_KEY";

    private static final String AUTH_QQ_PUBLIC_KEY = "MIGfMA0GCSfYEDk7FRHVPSPMK2PPEVDHyTRSzEBlo0hBvCfS6yi5Y9rEKmiFLWzCxx9Dcfs+hFPSsI5C3CD+6AZN07wR1JsD0TZ11za74EQlSJRbRdvFKPA23fXbZtg7+pGnjYMWy3UaCd+wlvNR6ot79VpDvmklVHeD+uadXubqnA3+lIRxZf4KhPr6lD0sv1rtpTkboP3pkYdbIXPETHLH";

    private static final String TAG = "QqMusicHelper";

    /** qq 通知数据接收 */
    static String QQ_RESULT_CALLBACK;

    /** 播放服务 */
    private MusicApi musicApi;

    private Context context;
    private Handler handler;

    private boolean start;

    private volatile static QqMusicHelper INSTANCE;

    /**
     * Double-checked locking on the volatile INSTANCE creates the helper once. The context from
     * the first call is kept, and contexts passed later are ignored.
     */
    public static QqMusicHelper get(Context context) {
        if (INSTANCE == null) {
            synchronized (QqMusicHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new QqMusicHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    private QqMusicHelper(Context context) {
        this.context = context.getApplicationContext();
        // A private HandlerThread runs the retries, the delayed verification and every bind
        // callback, away from the caller's thread.
        HandlerThread thread = new HandlerThread("qq_callback");
        thread.start();
        handler = new Handler(thread.getLooper());
        QQ_RESULT_CALLBACK = "xiaochi://" + context.getPackageName() + ".qqMusic.receiver";
    }

    public void setOnEventListener(OnEventListener listener) {
        this.outputEventListener = listener;
    }


    private OnEventListener outputEventListener;
    /**
     * Each MusicApi is given this fixed listener. Because it reads outputEventListener at event
     * time, setOnEventListener takes effect even on an existing connection, and events are dropped
     * while no listener is set.
     */
    private OnEventListener onEventListener = new OnEventListener(){

        @Override
        public void onPlayModeChanged(int mode) {
            if (outputEventListener != null) {
                outputEventListener.onPlayModeChanged(mode);
            }
        }

        @Override
        public void onPlaySongChanged(Data.Song song) {
            if (outputEventListener != null) {
                outputEventListener.onPlaySongChanged(song);
            }
        }

        @Override
        public void onPlayStateChanged(int state) {
            if (outputEventListener != null) {
                outputEventListener.onPlayStateChanged(state);
            }
        }
    };


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            // Each connection wraps the new binder. A sayHi result of 0 means the channel is
            // usable; any other value starts verification.
            musicApi = new MusicApi(IQQMusicApi.Stub.asInterface(binder), onEventListener);
            if(musicApi.sayHi() == 0){
                //绑定服务完成，测试当前通路，可用
                invokeBindCallback(0);
            } else {
                //验证自己，可以考虑，延迟验证
                startVerifyClient();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing musicApi makes isAlive false and makes the next bind call bindService
            // again.
            musicApi = null;
        }
    };

    public interface BindCallback {
        /** 0成功，负数失败 */
        void result(int result);
    }

    /**
     * 绑定Service，仅意味着链接成功，需确认结果Callback
     * @param callback 结果回调
     */
    public void bind(boolean fg, BindCallback callback) {
        Log.d(TAG, "start bind qq music, " + fg);
        // The foreground flag is kept for startVerifyClient, which verifies only foreground binds;
        // the next bind overwrites it.
        this.start = fg;
        // The callback is registered before any check, so every outcome, including not-installed,
        // reaches it. A bind still pending loses its callback here.
        watchBindCallback(callback);
        if (!isInstalled()) {
            Log.e(TAG, "qq music not installed");
            invokeBindCallback(ERROR_NO_INSTALL);
            return;
        }
        // An existing connection is reused by repeating the handshake instead of rebinding.
        if (musicApi != null) {
            Log.d(TAG, "qq music had bind");
            if(musicApi.sayHi() == 0){
                //绑定服务完成，测试当前通路，可用
                invokeBindCallback(0);
            } else {
                //验证自己，可以考虑，延迟验证
                startVerifyClient();
            }
            return;
        }
        final Intent intent = new Intent(QQ_API_SERVICE);
        intent.setPackage(QQ_MUSIC_PACKAGE_NAME);
        // A true return only means binding has started; the outcome arrives in onServiceConnected.
        boolean ret = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // A failed bind for a foreground request starts the QQ Music process and retries once
        // after BIND_RETRY_TIME. A background request fails at once with ERROR_BIND_FAILURE.
        if (!ret && fg) {
            //绑定失败，并且需要拉起进程
            CommonCmd.startQQMusicProcess(context, context.getPackageName());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean ret = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                    if (!ret) {
                        Log.e(TAG, "bind qq music service failure");
                        invokeBindCallback(ERROR_BIND_FAILURE);
                    }
                }
            }, BIND_RETRY_TIME);
        } else if (!ret) {
            //绑定失败，并且不需要拉起进程
            Log.e(TAG, "bind qq music service failure, do not start process");
            invokeBindCallback(ERROR_BIND_FAILURE);
        }
    }

    private BindCallback bindCallback;

    /**
     * Delivers at most once per watched callback, because it is cleared after the first result.
     * The callback field is read when the result is posted and runs later on the handler thread.
     */
    private synchronized void invokeBindCallback(final int result) {
        final BindCallback callback = bindCallback;
        bindCallback = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.result(result);
                }
            }
        });
    }

    private synchronized void watchBindCallback(BindCallback callback) {
        this.bindCallback = callback;
    }

    /**
     * 解除绑定
     */
    public void unbind() {
        context.unbindService(serviceConnection);
    }

    public boolean isAlive() {
        // Each call makes a remote sayHi, so liveness reflects the service's current answer rather
        // than just the presence of a connection.
        return musicApi != null && musicApi.sayHi() == 0;
    }

    public MusicApi getMusicApi() {
        return musicApi;
    }

    /*---------------------验证处理--------------------*/
    private void startVerifyClient() {
        // Foreground binds wait VERIFY_DELAY_TIME before asking for verification. Background binds
        // fail at once with ERROR_VERIFY_FAILURE.
        if (start) {
            Log.d(TAG, "start verify, delay " + VERIFY_DELAY_TIME);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifyRequest();
                }
            }, VERIFY_DELAY_TIME);
        } else {
            //非前台请求，不进行验证
            invokeBindCallback(ERROR_VERIFY_FAILURE);
        }
    }

    private void verifyRequest() {
        Log.d(TAG, "verify request");
        // The current time in milliseconds is encrypted by OpenIDHelper with the app private key,
        // the QQ Music public key and the callback address, then sent with the app id. The answer
        // comes back through verifyReturn.
        String cipherText = OpenIDHelper.getEncryptString(String.valueOf(System.currentTimeMillis())
                , AUTH_APP_PRIVATE_KEY, AUTH_QQ_PUBLIC_KEY, QQ_RESULT_CALLBACK);
        CommonCmd.verifyCallerIdentity(context, AUTH_APP_ID, context.getPackageName(),
                cipherText, QQ_RESULT_CALLBACK);
    }

    void verifyReturn(int code) {
        Log.d(TAG, "verify return: " + code);
        // Any nonzero code collapses to ERROR_VERIFY_FAILURE, so verification only ever yields 0
        // or -3 to the bind callback.
        invokeBindCallback(code == ERROR_OK ? ERROR_OK : ERROR_VERIFY_FAILURE);
    }


    /*---------------------登录处理--------------------*/
    private LoginCallback loginCallback;

    public interface LoginCallback {
        void result(int result);
    }

    public void login(LoginCallback loginCallback) {
        // Only the latest login callback is kept; an earlier pending one is replaced and never
        // called.
        this.loginCallback = loginCallback;
        CommonCmd.loginQQMusic(context, QQ_RESULT_CALLBACK);
    }

    void loginReturn(String result) {
        if (loginCallback != null) {
            // Only the string "1" counts as success. Anything else, including null, maps to
            // ERROR_LOGIN_FAILURE. The callback runs on the caller's thread and is then cleared,
            // so it fires at most once.
            loginCallback.result("1".equals(result) ? 0 : ERROR_LOGIN_FAILURE);
            loginCallback = null;
        }
    }

    private boolean isInstalled() {
        // Scans every installed package for the QQ Music name; a null list counts as not
        // installed.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (QQ_MUSIC_PACKAGE_NAME.equals(packageInfos.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
