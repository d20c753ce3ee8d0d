/*
 * Runs a firmware update for a connected earphone. It binds to EarPhoneService, shows the device's
 * current version and asks the AppApi backend for the latest release, then offers an update
 * whenever the two version strings differ. Starting an update downloads the firmware image into
 * the cache directory on the injected executor and hands that file to the device's OtaAction,
 * whose OtaCallback reports progress, confirmation prompts and the final result. A single donut
 * ring shows both phases: the download fills 0 to 10 and the device transfer fills the rest. The
 * otaAction field marks an update in flight; back presses and reconnection events check it, and
 * the result callback clears it.
 */
package com.quavador.dev.assistant.ui2.ota;

import ai.dui.sma.OtaAction;
import ai.dui.sma.OtaCallback;
import ai.dui.sma.SmaDevice;
import ai.dui.sma.model.DeviceInformation;

import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import androidx.constraintlayout.widget.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.entry.OtaVersion;
import com.quavador.dev.assistant.repo.source.remote.AppApi;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.service.bluetooth.SmaConnectEvent;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;
import com.alibaba.android.arouter.facade.annotation.Route;

import dagger.android.AndroidInjection;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Updates that start from the executor task or from SDK callbacks are posted to the UI thread with
 * runOnUiThread.
 */
@Route(path = "/main/activity/ota")
public class OtaActivity extends BaseActivity {
    private static final String TAG = "OtaActivity";
    /**
     * Runs the firmware file write off the UI thread.
     */
    @Inject
    Executor executor;
    /**
     * Used only during creation, to build the AppApi client.
     */
    @Inject
    Retrofit retrofit;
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
    @BindView(R.id.group_ota)
    Group groupOta;
    @BindView(R.id.donut_progress)
    DonutProgress dtProgress;
    @BindView(R.id.ota_tips)
    TextView tvOtaTips;
    /**
     * Non-null only from startDeviceOta until the callback's result or a failed resume. While it
     * is set, a back press asks before aborting, and a reconnection event calls resumeOta.
     */
    OtaAction otaAction;

    private AppApi appApi;
    private EarPhoneService earPhoneService;
    /**
     * Body of the last successful version query, or null before one arrives, in which case the
     * changelog button does nothing. The download URL and the version name in the success dialog
     * are read from it.
     */
    private OtaVersion latestVersion;
    /**
     * Scales device transfer progress into the ring above the download band. With v of 50 the ring
     * reads (int)(10 + 44.5 + 0.5) = 55, and with v of 100 it reads 99, which leaves 100 for the
     * success result.
     */
    private static final float TRANSPORT_PROGRESS_COEFFICIENT = 0.89f;
    /**
     * Width of the download band in the ring, and also the divisor that maps download percent into
     * it, so a finished download shows 100 / 10 = 10.
     */
    private static final int DOWNLOAD_PROGRESS = 10;

    /**
     * Only when a device is already connected does the callback show the firmware version and
     * start the version query; otherwise nothing on screen changes.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            earPhoneService = ((EarPhoneService.LocalBinder) service).getService();
            if (earPhoneService.getConnectedSmaDevice() != null) {
                tvVersionName.setText(earPhoneService.getFirmwareVersion());
                fetchLatestVersion(earPhoneService.getConnectedSmaDevice().getProductId());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later lookups treat a null service as no connected device.
            earPhoneService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to run before the retrofit field is read to build appApi.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ota);
        // Views are bound before the service is bound, because the connection callback writes to
        // tvVersionName.
        ButterKnife.bind(this);

        appApi = retrofit.create(AppApi.class);

        // This connection and the EventBus registration below are both released in onDestroy.
        bindService(new Intent(this, EarPhoneService.class), connection, Service.BIND_AUTO_CREATE);
        EventBus.getDefault().register(this);
    }

    /**
     * Resumes an interrupted update when the earphone reconnects, and ignores events when no
     * update is in flight. If resuming fails, the update is dropped and the failure dialog shows
     * code -106.
     */
    @Subscribe
    public void onSmaConnected(SmaConnectEvent event) {
        if (otaAction != null) {
            boolean success = otaAction.resumeOta();
            ALog.d(TAG, "resume ota: " + success);
            if (!success) {
                runOnUiThread(() -> showOtaFailureAlert(-106));
                // Once this is cleared, a back press leaves without the abort prompt and later
                // reconnections are ignored.
                otaAction = null;
            }
        }
    }

    @OnClick(R.id.btn_ota_start)
    public void onOtaStartButtonClick() {
        showStartOtaAlert();
    }

    @OnClick(R.id.btn_changelog)
    public void onChangelogButtonClick() {
        showChangeLog();
    }

    /**
     * Each handler sends its UI work through runOnUiThread.
     */
    private OtaCallback otaCallback = new OtaCallback() {
        @Override
        public void onResult(int result) {
            // Cleared for both outcomes, so a later reconnection event does not try to resume a
            // finished update.
            otaAction = null;
            // Zero means success; any other value is shown as the code in the failure dialog's
            // title.
            if (result == 0) {
                runOnUiThread(() -> {
                    dtProgress.setProgress(100);
                    tvOtaTips.setText(null);
                    showOtaSuccessAlert();
                });
            } else {
                runOnUiThread(() -> {
                    showOtaFailureAlert(result);
                });
            }
        }

        @Override
        public void onProgress(double v) {
            runOnUiThread(() -> {
                // Adding 0.5 before the int cast rounds to the nearest value instead of
                // truncating.
                dtProgress.setProgress((int) (DOWNLOAD_PROGRESS + TRANSPORT_PROGRESS_COEFFICIENT * v + 0.5));
            });
        }

        @Override
        public void askConfirm(int i) {
            String message;
            switch (i) {
                case 2:
                    message = "COMMIT";
                    break;
                case 3:
                    message = "IN_PROGRESS";
                    break;
                case 5:
                    message = "BATTERY_LOW_ON_DEVICE";
                    break;
                case 1:
                    message = "TRANSFER_COMPLETE";
                    break;
                case 4:
                    message = "WARNING_FILE_IS_DIFFERENT";
                    break;
                default:
                    message = "UNKNOWN";
            }
            ALog.d(TAG, "ask confirm: " + message + ", " + i);
            // Codes 1 to 4 are accepted. Code 5 is declined and a dialog is shown whose button
            // closes the screen. Any other code is declined without a dialog.
            if (i == 3 || i == 1
                    || i == 2 || i == 4) {
                if (otaAction != null) {
                    otaAction.sendConfirm(i, true);
                }
            } else if (i == 5) {
                if (otaAction != null) {
                    otaAction.sendConfirm(5, false);
                }
                runOnUiThread(() -> showBatteryLowAlert());
            } else if (otaAction != null) {
                otaAction.sendConfirm(i, false);
            }
        }

        // Single-button dialog whose button finishes the activity.
        private void showBatteryLowAlert() {
            AlertDialogMaker.show(OtaActivity.this, false,
                    R.string.dialog_confirm_upgrade_title_5, R.string.dialog_confirm_upgrade_message_5,
                    R.string.button_known, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        }
    };

    @Override
    public void onBackPressed() {
        // With an update in flight, leaving must be confirmed. The positive button aborts the
        // update and then finishes, and it checks otaAction again in case the update ended while
        // the dialog was open.
        if (otaAction != null) {
            // 正在更新，先终止更新
            AlertDialogMaker.show(OtaActivity.this, true,
                    R.string.dialog_confirm_upgrade_title, R.string.dialog_confirm_upgrade_message_exit,
                    R.string.button_positive, R.string.button_negative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (otaAction != null) {
                                otaAction.abortOta();
                            }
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

        // Undoes both registrations made in onCreate; without the unregister, the bus would keep a
        // reference to the destroyed activity and deliver reconnection events to it.
        unbindService(connection);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing until a version query has succeeded.
     */
    private void showChangeLog() {
        if (latestVersion == null) {
            return;
        }
        AlertDialogMaker.show(OtaActivity.this, true, getString(R.string.change_log),
                latestVersion.getChangeLog(),
                R.string.button_positive, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, null);
    }

    /**
     * A successful reply with a body moves on to checkVersion. An unsuccessful reply or empty body
     * shows the already-latest text, and a transport failure shows the error toast.
     */
    private void fetchLatestVersion(String productId) {
        appApi.getOtaInformation(productId)
                .enqueue(new Callback<OtaVersion>() {
                    @Override
                    public void onResponse(Call<OtaVersion> call, Response<OtaVersion> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            latestVersion = response.body();
                            checkVersion(latestVersion);
                        } else {
                            showNoUpgrade();
                        }
                    }

                    @Override
                    public void onFailure(Call<OtaVersion> call, Throwable t) {
                        showError(0, t);
                    }
                });
    }

    /**
     * Appends the device's reported version to the label, or an empty suffix when the service,
     * device or device information is missing.
     */
    private void showNoUpgrade() {
        String version = "";
        if (earPhoneService != null) {
            SmaDevice device = earPhoneService.getConnectedSmaDevice();
            if (device != null) {
                DeviceInformation deviceInformation = device.getController().getDeviceInformation();
                if (deviceInformation != null) {
                    version = deviceInformation.getVersion();
                }
            }
        }
        // An effectively final copy is needed for capture in the lambda.
        final String ver = version;
        runOnUiThread(() -> tvVersion.setText("已是最新版" + ver));
    }

    /**
     * The code is only logged: it is the HTTP status for an unsuccessful download reply and 0 when
     * there is no status.
     */
    private void showError(int code, Throwable error) {
        ALog.e(TAG, "check ota error: " + code, error);
        runOnUiThread(() -> Toast.makeText(OtaActivity.this, "网络错误请稍后重试", Toast.LENGTH_SHORT).show());
    }

    /**
     * Any mismatch of the version strings counts as an update, not only a newer release; a device
     * on 1.3 with a server naming 1.2 is still offered 1.2. A missing service, device or device
     * information ends the check with no feedback.
     */
    private void checkVersion(OtaVersion latestVersion) {
        if (earPhoneService == null) {
            return;
        }
        SmaDevice smaDevice = earPhoneService.getConnectedSmaDevice();
        if (smaDevice == null) {
            return;
        }
        DeviceInformation deviceInformation = smaDevice.getController().getDeviceInformation();
        if (deviceInformation == null) {
            return;
        }
        if (!TextUtils.equals(latestVersion.getVersionName(), deviceInformation.getVersion())) {
            runOnUiThread(() -> {
                showNewVersion(latestVersion.getVersionName());
                // The start prompt opens at once, and the now-visible start button can reopen it
                // later.
                showStartOtaAlert();
            });
        } else {
            runOnUiThread(() -> Toast.makeText(OtaActivity.this, "已是最新版", Toast.LENGTH_SHORT).show());
        }
    }

    private void showNewVersion(String version) {
        ivUpgrade.setImageResource(R.drawable.bg_update);
        tvVersion.setText(R.string.message_ota_find_new);
        tvVersionName.setText(version);
        btnChangeLog.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.VISIBLE);
    }

    /**
     * Only the positive button acts; declining leaves the screen showing the new version.
     */
    private void showStartOtaAlert() {
        AlertDialogMaker.show(this, false,
                R.string.dialog_confirm_ota_title, R.string.dialog_confirm_ota_message,
                R.string.dialog_confirm_positive_ota, R.string.dialog_confirm_negative_ota,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        startOta();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Swaps the check views for the progress views and hides both buttons before the download
     * begins.
     */
    private void startOta() {
        Toast.makeText(OtaActivity.this, "开始更新", Toast.LENGTH_SHORT).show();
        groupCheck.setVisibility(View.GONE);
        groupOta.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.GONE);
        btnChangeLog.setVisibility(View.GONE);

        downloadOta();
    }

    /**
     * Path of the firmware image; set by downloadOta, written by the executor task and passed to
     * the device when the update starts.
     */
    private File binFile;

    private void downloadOta() {
        // The name is fixed, so each download overwrites the previous image in the cache
        // directory.
        binFile = new File(getCacheDir(), "device-ota.bin");
        binFile.deleteOnExit();

        tvOtaTips.setText(R.string.tips_download);
        appApi.getFile(latestVersion.getUrl())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            write2File(response.body());
                        } else {
                            showError(response.code(), null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showError(0, t);
                    }
                });
    }

    /**
     * The copy runs on the executor so disk and network reads stay off the UI thread. The device
     * update starts only after a complete write.
     */
    private void write2File(final ResponseBody responseBody) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream is = responseBody.byteStream();
                long total = responseBody.contentLength();
                long current = 0;
                boolean written = false;
                OutputStream os = null;
                try {
                    os = new BufferedOutputStream(new FileOutputStream(binFile));
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        current += len;
                        // Progress is reported only when the length is known; for example, 512 of
                        // 2048 bytes gives 25, which the ring shows as 2.
                        if (total > 0) {
                            int progress = (int) (current * 100 / total);
                            updateDownloadProgress(progress);
                        }
                    }
                    os.flush();
                    written = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(0, e);
                } finally {
                    closeSilence(os);
                    closeSilence(is);
                    closeSilence(responseBody);
                }
                // A negative length means the size is unknown, so any finished write is accepted;
                // otherwise the byte count must match the length exactly before the device update
                // starts.
                if (written && (total < 0 || current == total)) {
                    startDeviceOta();
                }
            }
        });
    }

    private void updateDownloadProgress(final int progress) {
        // Integer division maps the 0 to 100 download percent into the ring's first tenth.
        runOnUiThread(() -> dtProgress.setProgress(progress / DOWNLOAD_PROGRESS));
    }

    /**
     * Shown for SDK failures and failed resumes. Its button resets the ring and the tips, then
     * finishes the activity.
     */
    final void showOtaFailureAlert(int errorCode) {
        AlertDialogMaker.show(OtaActivity.this, false,
                getString(R.string.dialog_confirm_upgrade_title_failure, String.valueOf(errorCode)),
                getString(R.string.dialog_confirm_upgrade_message_failure),
                R.string.button_positive, R.string.button_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dtProgress.setProgress(0);
                        tvOtaTips.setText(null);
                        finish();
                    }
                }, null);
    }

    /**
     * The message is formatted with the version name from latestVersion.
     */
    final void showOtaSuccessAlert() {
        AlertDialogMaker.show(OtaActivity.this, true,
                getString(R.string.dialog_confirm_upgrade_title_success),
                getString(R.string.dialog_confirm_upgrade_message_success, latestVersion.getVersionName()),
                R.string.button_positive, R.string.button_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, null);
    }

    /**
     * Posts to the UI thread because its caller is the executor task. Without a connected device
     * it shows the error toast and leaves otaAction null, so the screen stays on the progress
     * views.
     */
    private void startDeviceOta() {
        runOnUiThread(() -> {
            SmaDevice device = earPhoneService != null ? earPhoneService.getConnectedSmaDevice() : null;
            if (device == null) {
                showError(0, null);
                return;
            }
            // Assigned before startOta, so the field marks the update as in flight from the moment
            // it starts.
            otaAction = device.getController().otaAction(otaCallback);
            otaAction.startOta(binFile);
            tvOtaTips.setText(R.string.tips_ota);
        });
    }

    /**
     * Catches IOException and prints its stack trace, so one failing close does not stop the
     * others in the finally block.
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
