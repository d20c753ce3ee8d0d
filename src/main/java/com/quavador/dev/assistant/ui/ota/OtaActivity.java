/*
 * Drives a firmware update for one Bluetooth headset. It binds EarPhoneService, finds the
 * connected IptDevice whose address matches the routed device, asks AppApi for the latest
 * OtaVersion of its product, and offers an update when the server version compares newer.
 * Accepting downloads the image into the cache directory on the injected executor, then hands the
 * file to the device's OtaAction, whose events come back through OtaProgressCallback. otaAction
 * marks an update in flight: back press, reconnect events and the callback all test or clear it.
 * The donut shows the download as 0–10 and device transfer as about 10–99, and is set to 100 on
 * success.
 */
package com.quavador.dev.assistant.ui.ota;

import ai.dui.sma.OtaAction;
import ai.dui.sma.OtaCallback;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.common.HeadsetUtils;
import com.quavador.dev.assistant.repo.entry.OtaVersion;
import com.quavador.dev.assistant.repo.source.remote.AppApi;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.service.bluetooth.IptDevice;
import com.quavador.dev.assistant.service.bluetooth.SmaConnectEvent;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import dagger.android.AndroidInjection;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Route(path = "/main/activity/ota")
public class OtaActivity extends BaseActivity {


    private static final String TAG = "OtaActivity";

    /**
     * Divisor applied to the download percentage, so the whole download fills only 0–10 on the
     * donut; e.g. 57% becomes 57 / 10 = 5.
     */
    private static final int DOWNLOAD_PROGRESS = 10;
    /**
     * Same value as the literal 0.89 that OtaProgressCallback.onProgress uses to place device
     * transfer above the download share.
     */
    private static final float TRANSPORT_PROGRESS_COEFFICIENT = .89f;

    // arouter
    @Autowired(name = "key_device", required = true)
    BluetoothDevice device;

    // view
    @BindView(R.id.group_check)
    Group groupCheck;
    @BindView(R.id.iv_upgrade)
    ImageView ivUpgrade;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.btn_ota_start)
    Button btnStart;
    @BindView(R.id.btn_changelog)
    TextView btnChangeLog;

    /**
     * Shown in place of groupCheck once the update starts; holds the progress donut and the tip
     * text.
     */
    @BindView(R.id.group_ota)
    Group groupOta;
    @BindView(R.id.donut_progress)
    DonutProgress dtProgress;
    @BindView(R.id.ota_tips)
    TextView tvOtaTips;

    /**
     * Runs the blocking file write in write2File so the download stream is not read on the UI
     * thread.
     */
    @Inject
    Executor executor;
    /**
     * Used once in onCreate to build appApi, so it must be injected before that point.
     */
    @Inject
    Retrofit retrofit;
    private AppApi appApi;

    /**
     * Set by the service connection and cleared on disconnect; queryDevice dereferences it, so
     * device lookups are only valid after onServiceConnected.
     */
    private EarPhoneService.LocalBinder earPhoneService;

    // ota info
    private OtaVersion latestVersion;
    /**
     * Cache-dir file written by write2File and handed to OtaAction.startOta; each download
     * overwrites it.
     */
    private File binFile;

    /**
     * Non-null only while an update is running on the device: set in startDeviceOta, cleared by
     * OtaProgressCallback.onResult or by a failed resume. Package-private so the callback can read
     * and clear it.
     */
    OtaAction otaAction;

    // ota callback
    private OtaCallback otaCallback = new OtaProgressCallback(this);

    /**
     * On bind, records the binder first because queryDevice reads it, then starts the version
     * check; if the routed device is not among the connected devices or has no product id, nothing
     * more happens and the screen stays in its initial state.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 绑定服务
            earPhoneService = (EarPhoneService.LocalBinder) service;
            // 获取绑定设备
            IptDevice iptDevice = queryDevice();
            if (iptDevice == null || iptDevice.getProductId() == null) {
                return;
            }
            // 获取最新版本号
            fetchLatestVersion(iptDevice.getProductId(), iptDevice.getFirmwareVersion());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            earPhoneService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger field injection comes before super.onCreate and before retrofit is used below;
        // ARouter then fills device from the intent extra.
        AndroidInjection.inject(this);
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ota);
        // Bound after setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);

        appApi = retrofit.create(AppApi.class);

        // The version check starts only from onServiceConnected, not from here.
        bindService(new Intent(this, EarPhoneService.class), connection, BIND_AUTO_CREATE);
        // event bus
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers on the posting thread by default, so the failure dialog is posted to the
     * UI thread. A reconnect of the same headset while an update is running asks the SDK to
     * resume; if resume returns false the update is dropped and the failure dialog shows code
     * -106.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onSmaConnected(SmaConnectEvent event) {
        if (otaAction != null && isOtaDevice(event)) {
            boolean resumeOta = otaAction.resumeOta();
            ALog.d(TAG, "resume ota: " + resumeOta);
            if (!resumeOta) {
                runOnUiThread(() -> showOtaFailureAlert(-106));
                otaAction = null;
            }
        }
    }

    /**
     * Matches by Bluetooth address; false when either side has no device.
     */
    private boolean isOtaDevice(SmaConnectEvent event) {
        if (event.device == null || device == null) {
            return false;
        }
        return device.getAddress().equals(event.device.getAddress());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_ota_start)
    public void onOtaStartButtonClick() {
        showStartOtaAlert();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_changelog)
    public void onChangelogButtonClick() {
        showChangeLog();
    }

    /**
     * While an update runs, leaving needs confirmation, and confirming aborts the OTA before
     * finishing; otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (otaAction != null) {
            AlertDialogMaker.show(this, true, R.string.dialog_confirm_upgrade_title, R.string.dialog_confirm_upgrade_message_exit,
                    R.string.button_positive, R.string.button_negative,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            otaAction.abortOta();
                            finish();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Does nothing until fetchLatestVersion has stored a version; the dialog's positive button
     * only dismisses.
     */
    private void showChangeLog() {
        if (latestVersion == null) {
            return;
        }
        AlertDialogMaker.show(this, true, getString(R.string.change_log), latestVersion.getChangeLog(), R.string.button_positive, 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, null);
    }

    /**
     * 根据蓝牙地址查询设备具体信息
     *
     * @return 嵌入式设备/null
     */
    @Nullable
    private IptDevice queryDevice() {
        // Requires earPhoneService to be bound; a connected-device list that holds no value yet
        // counts as not found.
        List<IptDevice> devices = earPhoneService.getConnectedDevices().getValue();
        if (devices == null) {
            return null;
        }
        // The first device whose address equals the routed device's address wins.
        for (IptDevice dev : devices) {
            if (device.getAddress().equals(dev.getBluetoothDevice().getAddress())) {
                return dev;
            }
        }
        return null;
    }

    /**
     * A non-success response or empty body is treated as no update and shows the local version;
     * only a transport failure shows the network error toast. On success the body is kept in
     * latestVersion for the changelog, download URL and success message.
     */
    private void fetchLatestVersion(String productId, String firmwareVersion) {
        appApi.getOtaInformation(productId)
                //noinspection NullableProblems
                .enqueue(new Callback<OtaVersion>() {
                    @Override
                    public void onResponse(Call<OtaVersion> call, Response<OtaVersion> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            showNoUpgrade(firmwareVersion);
                            return;
                        }
                        latestVersion = response.body();
                        checkVersion(latestVersion, firmwareVersion);
                    }

                    @Override
                    public void onFailure(Call<OtaVersion> call, Throwable t) {
                        showError(0, t);
                    }
                });
    }

    /**
     * Posted to the UI thread because the callback's thread is not assumed.
     */
    private void showNoUpgrade(String firmwareVersion) {
        runOnUiThread(() -> tvVersion.setText("已是最新版" + firmwareVersion));
    }

    /**
     * Logs the code (0 for transport or write failures, otherwise the HTTP status) and shows a
     * generic toast on the UI thread.
     */
    private void showError(int code, Throwable e) {
        ALog.e(TAG, "check ota error: " + code, e);
        runOnUiThread(() -> Toast.makeText(OtaActivity.this, "网络错误请稍后重试", Toast.LENGTH_SHORT).show());
    }

    /**
     * An update is offered only when HeadsetUtils.compareVersion returns a positive value for the
     * server name against the local firmware version; otherwise only a toast appears.
     */
    private void checkVersion(@NonNull OtaVersion version, String localVersion) {
        final boolean update = HeadsetUtils.compareVersion(version.getVersionName(), localVersion) > 0;
        if (update) {
            runOnUiThread(() -> {
                showNewVersion(version.getVersionName());
                showStartOtaAlert();
            });
        } else {
            runOnUiThread(() -> Toast.makeText(OtaActivity.this, "已是最新版", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Switches the check screen to its found-new-version state and makes the changelog and start
     * buttons visible.
     */
    private void showNewVersion(String versionName) {
        ivUpgrade.setImageResource(R.drawable.bg_update);
        tvVersion.setText(R.string.message_ota_find_new);
        tvVersionName.setText(versionName);

        btnChangeLog.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.VISIBLE);
    }

    /**
     * The negative button just dismisses, so the start button can reopen this dialog later.
     */
    private void showStartOtaAlert() {
        AlertDialogMaker.show(this, false, R.string.dialog_confirm_ota_title,
                R.string.dialog_confirm_ota_message,
                R.string.dialog_confirm_positive_ota,
                R.string.dialog_confirm_negative_ota,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startOta();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * 开始升级
     */
    private void startOta() {
        Toast.makeText(this, "开始更新", Toast.LENGTH_SHORT).show();
        // Swaps the check views for the progress views and hides both buttons, so the update
        // cannot be started again from this screen.
        groupCheck.setVisibility(View.GONE);
        groupOta.setVisibility(View.VISIBLE);

        btnStart.setVisibility(View.GONE);
        btnChangeLog.setVisibility(View.GONE);
        downloadOta();
    }

    /**
     * 下载ota文件
     */
    private void downloadOta() {
        // Fixed name, so a new download overwrites the previous image; deleteOnExit asks the
        // runtime to remove it when the VM exits.
        binFile = new File(getCacheDir(), "device-ota.bin");
        binFile.deleteOnExit();
        tvOtaTips.setText(R.string.tips_download);
        // Uses the URL from latestVersion; failures report through showError and leave the
        // progress views as they are.
        appApi.getFile(latestVersion.getUrl())
                //noinspection NullableProblems
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            showError(response.code(), null);
                        } else {
                            write2File(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showError(0, t);
                    }
                });
    }

    /**
     * Copies the body to binFile on the executor in 1 KB chunks, reporting percent when the length
     * is known; e.g. 512000 of 1024000 bytes gives 50%. Streams are closed in finally whatever
     * happens, and the device update starts only if the byte count equals the length.
     */
    private void write2File(ResponseBody body) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream is = body.byteStream();
                long totalLength = body.contentLength();
                long downloaded = 0;
                OutputStream os = null;

                try {
                    os = new BufferedOutputStream(new FileOutputStream(binFile));
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        downloaded += len;
                        if (totalLength > 0) {
                            updateDownloadProgress((int) (downloaded * 100 / totalLength));
                        }
                    }
                    os.flush();
                    // contentLength is -1 when the server sends no length, so the count read is
                    // adopted as the length and the check below passes after a complete read.
                    if (totalLength < 0) {
                        totalLength = downloaded;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(0, e);
                } finally {
                    closeSilence(os);
                    closeSilence(is);
                    closeSilence(body);
                }
                // Reached after finally; a short read leaves the counts different and nothing
                // further happens.
                if (downloaded == totalLength) {
                    startDeviceOta();
                }
            }
        });
    }

    /**
     * Scales 0–100 down to 0–10 with integer division, e.g. 99 gives 9, so the download never
     * passes the first tenth of the donut.
     */
    private void updateDownloadProgress(int percent) {
        runOnUiThread(() -> dtProgress.setProgress(percent / DOWNLOAD_PROGRESS));
    }

    /**
     * Package-private for OtaProgressCallback and the resume path; the positive button resets the
     * progress views and closes the screen.
     */
    final void showOtaFailureAlert(int stateCode) {
        AlertDialogMaker.show(OtaActivity.this, false,
                getString(R.string.dialog_confirm_upgrade_title_failure, String.valueOf(stateCode)),
                getString(R.string.dialog_confirm_upgrade_message_failure),
                R.string.button_positive, R.string.button_negative,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dtProgress.setProgress(0);
                        tvOtaTips.setText(null);
                        finish();
                    }
                }, null);
    }

    /**
     * Puts the latestVersion name in the message, so it relies on the version check having
     * succeeded; the positive button closes the screen.
     */
    final void showOtaSuccessAlert() {
        AlertDialogMaker.show(this, true, getString(R.string.dialog_confirm_upgrade_title_success),
                getString(R.string.dialog_confirm_upgrade_message_success, latestVersion.getVersionName()),
                R.string.button_positive, R.string.button_negative,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, null);
    }

    /**
     * Runs on the UI thread and looks the device up again, since it may have disconnected during
     * the download. otaAction is stored before startOta so OtaProgressCallback, which reads and
     * clears it, sees the running action; a null action means the device offers no OTA.
     */
    private void startDeviceOta() {
        runOnUiThread(() -> {
            IptDevice dev = queryDevice();
            if (dev == null) {
                return;
            }
            otaAction = dev.otaAction(otaCallback);
            if (otaAction != null) {
                otaAction.startOta(binFile);
                tvOtaTips.setText(R.string.tips_ota);
            } else {
                Toast.makeText(OtaActivity.this, "设备不支持OTA", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Skips null and only prints IOExceptions, so one failed close does not stop the others in
     * write2File's finally.
     */
    private void closeSilence(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
