/*
 * Checks a channel's published version, then downloads and installs a newer APK. check fetches the
 * version JSON asynchronously, posts the outcome to the main thread, updates hasNewVersion and
 * hands the result to a callback; the default callback opens the upgrade screen. downloadUrl,
 * called from that screen, installs a matching APK already at Downloads/xiaoting/update.apk.
 * Otherwise it deletes old update files, removes the previous download and enqueues a new one
 * through DownloadManager. A receiver registered on the application context installs the file when
 * that download completes. init must run before get.
 */
package com.quavador.dev.assistant.service.upgrade;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quavador.dev.assistant.R;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.FilenameFilter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UpgradeManager {

    private static final String TAG = "UpgradeManager";

    private static volatile UpgradeManager INSTANCE;
    public static boolean skipDebug = true;

    private Handler mainHandler;
    private UpgradeApi upgradeApi;

    public interface UpgradeCallback {
        void onResult(VersionInformation versionInformation);
    }

    private static final long NO_DOWNLOAD_ID = -1L;

    /**
     * Non-empty and lower case after construction.
     */
    private String channel;

    private boolean receiverRegistered;
    /**
     * Id of the latest enqueued download, matched against completion broadcasts; NO_DOWNLOAD_ID
     * until the first download.
     */
    private long downloadId = NO_DOWNLOAD_ID;
    /**
     * Build code the user dismissed, which the default callback skips. Starts at 0, and
     * check(true) resets it to -1.
     */
    private long ignoreVersionCode;

    /**
     * Set on the main thread by check's result runnables; false while a check is pending.
     */
    private boolean hasNewVersion;

    private UpgradeCallback defaultUpgradeCallback = new UpgradeCallback() {
        @Override
        public void onResult(VersionInformation versionInformation) {
            // Prompts only for build codes above 212 that differ from the ignored one. Example:
            // after ignore(230), a check returning 230 opens nothing until check(true) clears the
            // ignored code.
            if (versionInformation != null
                    && versionInformation.getBuildCode() > 212
                            && ignoreVersionCode != versionInformation.getBuildCode()) {
                // The path matches AlertUpgradeActivity's route. Only appName, url and versionCode
                // are passed, so the screen's force stays false.
                ARouter.getInstance().build("/main/activity/upgrade")
                        .withString("appName", versionInformation.getApkName())
                        .withString("url", versionInformation.getUrl())
                        .withLong("versionCode", versionInformation.getBuildCode())
                        .navigation();
            }
        }
    };

    /**
     * Later calls are ignored, even with a different channel.
     */
    public static void init(String channel, Retrofit retrofit) {
        if (INSTANCE == null) {
            synchronized (UpgradeManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpgradeManager(channel, retrofit.create(UpgradeApi.class));
                }
            }
        }
    }

    public static UpgradeManager get() {
        if (INSTANCE == null) {
            // Thrown when used before init.
            throw new RuntimeException();
        }
        return INSTANCE;
    }

    private UpgradeManager(String channel, UpgradeApi upgradeApi) {
        // Null or empty falls back to product; otherwise the channel is lower-cased, so Beta
        // becomes beta.
        this.channel = TextUtils.isEmpty(channel) ? "product" : channel.toLowerCase();
        this.upgradeApi = upgradeApi;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    void ignore(long versionCode) {
        ignoreVersionCode = versionCode;
    }

    void downloadUrl(Context context, String url, long downloadVersionCode) {
        // A complete APK already on disk with the wanted version is installed without downloading.
        Uri uri = checkDownloadedApk(context, downloadVersionCode);
        if (uri != null) {
            installApk(context, uri);
            return;
        }
        deleteUpdateApk(context);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Clears the previous download, both its stored file and its DownloadManager entry, before
        // the new one replaces downloadId.
        if (downloadId != NO_DOWNLOAD_ID) {
            Uri uninstallUri = downloadManager.getUriForDownloadedFile(downloadId);
            if (uninstallUri != null) {
                context.getContentResolver().delete(uninstallUri, null, null);
            }
            downloadManager.remove(downloadId);
        }

        // Registered before enqueue so this download's completion broadcast is received.
        registerReceiver(context);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(context.getString(R.string.app_name));
        request.setDescription("版本更新");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setAllowedOverRoaming(true);
        // The same path that checkDownloadedApk looks for.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "xiaoting/update.apk");
        request.setMimeType("application/vnd.android.package-archive");
        downloadId = downloadManager.enqueue(request);
    }

    private Uri checkDownloadedApk(Context context, long checkVersionCode) {
        // Without storage permission the file is not inspected, and null sends the caller to a
        // fresh download.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            File downloadApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "xiaoting/update.apk");
            if (!downloadApk.exists() || !downloadApk.isFile()) {
                Log.d(TAG, "no downloaded apk");
                return null;
            }

            PackageInfo downloadApkInfo = context.getPackageManager().getPackageArchiveInfo(downloadApk.getAbsolutePath(),
                    PackageManager.GET_ACTIVITIES);
            // Null when the file cannot be parsed as a package; a different version code also
            // forces a new download.
            if (downloadApkInfo == null || getVersionCode(downloadApkInfo) != checkVersionCode) {
                return null;
            }
            // Above API 23 a FileProvider content URI is returned; older versions get a file URI.
            if (Build.VERSION.SDK_INT > 23) {
                return FileProvider.getUriForFile(context, "com.quavador.bt.assistant.provider", downloadApk);
            } else {
                return Uri.fromFile(downloadApk);
            }
        } else {
            Log.e(TAG, "no permission to check downloaded apk");
            return null;
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private long getVersionCode(PackageInfo packageInfo) {
        // API 28 and later expose the full long version code; earlier versions use the int field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageInfo.getLongVersionCode();
        } else {
            return packageInfo.versionCode;
        }
    }

    private void deleteUpdateApk(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "xiaoting");
            if (!downloadDir.exists() || !downloadDir.isDirectory()) {
                return;
            }
            // Matches names that begin with update and end in apk, such as update.apk or
            // update-1.apk; listFiles may return null, which is handled below.
            File[] deleteApkFiles = downloadDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.startsWith("update") && name.endsWith("apk");
                }
            });
            if (deleteApkFiles != null && deleteApkFiles.length > 0) {
                for (File deleteApkFile : deleteApkFiles) {
                    deleteApkFile.delete();
                    Log.d(TAG, "delete apk file: " + deleteApkFile.getName());
                }
            } else {
                Log.d(TAG, "update apk not found");
            }
        } else {
            Log.e(TAG, "no permission to delete update apk");
        }
    }

    private void registerReceiver(Context context) {
        // Double-checked under the instance lock so the receiver is registered only once. It uses
        // the application context so it outlives the context passed in.
        if (!receiverRegistered) {
            synchronized (this) {
                if (!receiverRegistered) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    context.getApplicationContext().registerReceiver(downloadReceiver, intentFilter);
                    receiverRegistered = true;
                }
            }
        }
    }

    private void installApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the context may be the application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the installer read the FileProvider content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // When nothing handles the install intent, a toast asks the user to install manually.
            Toast.makeText(context, "安装失败，请手动安装", Toast.LENGTH_SHORT).show();
        }
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Ignores completions of other downloads; only the id saved by the latest downloadUrl
            // triggers install.
            if (downloadId == id && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                Log.d(TAG, "download complete");
                installApk(context, downloadManager.getUriForDownloadedFile(downloadId));
            }
        }
    };

    public boolean hasNewVersion() {
        return hasNewVersion;
    }

    public void check(boolean ignore) {
        if (ignore) {
            // Clears a dismissed version so its prompt can show again.
            ignoreVersionCode = NO_DOWNLOAD_ID;
        }
        check(defaultUpgradeCallback);
    }

    public void check(UpgradeCallback upgradeCallback) {
        if (upgradeCallback == null) {
            throw new IllegalArgumentException();
        }

        // Reset before the request so hasNewVersion reads false until the result arrives.
        hasNewVersion = false;

        upgradeApi.getUpgradeInformation(channel).enqueue(new Callback<VersionInformation>() {
            @Override
            public void onResponse(Call<VersionInformation> call, Response<VersionInformation> response) {
                // A non-2xx HTTP response reports null, the same as a network failure.
                if (response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            VersionInformation versionInformation = response.body();
                            // Uses the same 212 threshold as the default callback but ignores the
                            // dismissed build code.
                            hasNewVersion = versionInformation != null &&
                                    versionInformation.getBuildCode() > 212;
                            upgradeCallback.onResult(versionInformation);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hasNewVersion = false;
                            upgradeCallback.onResult(null);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<VersionInformation> call, Throwable t) {
                // Network or conversion failure.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hasNewVersion = false;
                        upgradeCallback.onResult(null);
                    }
                });
            }
        });
    }
}
