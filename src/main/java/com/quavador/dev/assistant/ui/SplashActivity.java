/*
 * Runs at launch: checks a fixed list of runtime permissions, starts the DUI engine, then routes
 * to login or to the main screen. Permissions granted up front, or later in
 * onRequestPermissionsResult, lead to startDui. If the engine is already up, startDui goes on at
 * once; otherwise it waits for the ACTION_DDS_INIT broadcast through ddsInitReceiver. gotoNext
 * picks LoginActivity or MainActivity from the auth manager's login state and the stored token
 * version. A launch with the voice command action also binds EarPhoneService and posts a
 * WakeupEvent before the activity finishes.
 */
package com.quavador.dev.assistant.ui;

import ai.dui.xiaoting.pbsv.auth.Api;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.common.StatusBarUtils;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.core.common.AppPermission;
import com.quavador.dev.core.common.SystemUtils;
import com.quavador.dev.core.event.WakeupEvent;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.api.bean.User;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Requested together in one system request under PERMISSION_REQUEST_CODE.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final int PERMISSION_REQUEST_CODE = 100;

    @Inject
    AppSettings settings;
    /**
     * Fires when the engine reports initialization, then continues along the same path as when the
     * engine was already up at start.
     */
    private BroadcastReceiver ddsInitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            gotoNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so settings is already set when gotoNext later reads it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.hide(this);
        setContentView(R.layout.activity_splash);

        if (allPermissionsGranted()) {
            startDui();
        } else {
            requestPermissions();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        // requestCode is not checked, so only grantResults decide the outcome.
        if (AppPermission.isAllGranted(grantResults)) {
            Log.d(TAG, "permission all granted");
            startDui();
        } else {
            doPermissionsDenied();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered only when the engine was not yet up. In the other case
        // unregisterReceiver throws IllegalArgumentException, which this catch absorbs.
        try {
            unregisterReceiver(ddsInitReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoNext() {
        // Login is needed when the auth manager reports no login or the stored token version is
        // marked invalid. Only this branch finishes here, because gotoMain finishes the activity
        // on its own.
        if (!Api.get().getAuthManager().isLogin() || settings.isTokenVersionInvalid()) {
            gotoAuth();
            finish();
        } else {
            storeDcaToken();
            gotoMain();
        }
    }

    // 存储Token信息
    private void storeDcaToken() {
        // Copies the auth manager's refresh token, access token and user id into a User for
        // AccountManager. The expiry values are fixed here rather than read from the auth manager.
        User user = new User();
        User.RmemauthBean rmemauth = new User.RmemauthBean();
        rmemauth.setExpire_in(604800);
        rmemauth.setValue(Api.get().getAuthManager().getDCARefreshToken());
        user.setRmemauth(rmemauth);
        User.TOKENBean token = new User.TOKENBean();
        token.setExpire_in(1800);
        token.setValue(Api.get().getAuthManager().getDCAToken());
        user.setTOKEN(token);
        user.setUserId(Api.get().getAuthManager().getCurrUserId());
        AccountManager.getInstance().storeToken(user);
    }

    private void gotoMain() {
        // Read from the intent that launched this activity, before MainActivity is started.
        boolean isVoiceCommand = "android.intent.action.VOICE_COMMAND".equals(getIntent().getAction());
        // 防止重复start MainActivity
        if (SystemUtils.isBaseActivity(this, SplashActivity.class.getName())) {
            startActivity(new Intent(this, MainActivity.class));
        }
        if (isVoiceCommand) {
            // For a voice command the activity stays open until the service connects. The callback
            // waits on waitConnectFinish, posts the wakeup greeting on the default EventBus,
            // unbinds and only then finishes.
            bindService(
                    new Intent(this, EarPhoneService.class),
                    new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            EarPhoneService.LocalBinder binder = (EarPhoneService.LocalBinder) service;
                            binder.waitConnectFinish();

                            Log.d(TAG, "received voice command");
                            EventBus.getDefault().post(WakeupEvent.obtainWithGreet("我在"));
                            unbindService(this);
                            finish();
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {

                        }
                    }, BIND_AUTO_CREATE);
        } else {
            finish();
        }
    }

    private void gotoAuth() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(this, PERMISSIONS,
            PERMISSION_REQUEST_CODE);
    }

    private void doPermissionsDenied() {
        Toast.makeText(this, "程序运行缺少必须权限！", Toast.LENGTH_LONG).show();
        finish();
    }

    private boolean allPermissionsGranted() {
        return AppPermission.hasPermissions(this, PERMISSIONS);
    }

    private void startDui() {
        if (DuiMainProcess.get().isDuiInited()) {
            Log.d(TAG, "dds had inited");
            gotoNext();
        } else {
            // The receiver is registered before startDui is called, so an init broadcast sent
            // during startDui is not missed.
            registerReceiver(ddsInitReceiver,
                new IntentFilter("app.intent.action.ACTION_DDS_INIT"));
            DuiMainProcess.get().startDui();
        }
    }
}
