/*
 * Holds the library's global settings and shared objects as static state. Callers set the public
 * fields and then call init, which checks permissions and the adapter, copies each setting into a
 * private active field, resolves the device id and creates one shared OkHttpClient. The getters
 * return only those active copies, so a field changed after init has no effect until init runs
 * again. getRemoteSmaDevice needs a successful init first, because it builds each SmaDevice from
 * the application, adapter and client stored there.
 */
package ai.dui.sma;

import ai.dui.sma.util.DeviceIdUtils;
import ai.dui.sma.util.PermissionChecker;
import ai.dui.sma.util.SmaLog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public final class Sma {

    /**
     * Requested settings that nothing reads until init copies them. For example, setting timeout
     * to 3000 after init leaves getTimeout at the value copied by the last init.
     */
    public static boolean debug = false;
    public static int timeout = 1500;
    public static int httpTimeout = 10000;
    public static boolean decodeSpeech = true;
    /**
     * When this is null or empty, init derives the id itself.
     */
    public static String deviceUniqueId = null;
    public static boolean saveDecodeStream = false;
    public static boolean saveVoiceStream = false;

    /**
     * Snapshots taken by init. A check that fails before the copy step leaves the previous values
     * in place.
     */
    private static boolean debugActive;
    private static int timeoutActive;
    private static int httpTimeoutActive;
    private static boolean decodeSpeechActive;
    private static String deviceId;
    private static boolean saveDecodeStreamActive;
    private static boolean saveVoiceStreamActive;

    private static BluetoothAdapter bluetoothAdapter;
    private static Application application;

    /**
     * Keeps one SmaDevice per address string for the life of the process. The concurrent map lets
     * the lookup fast path run without taking the lock.
     */
    private static Map<String, SmaDevice> remoteDevices = new ConcurrentHashMap<>();
    private static OkHttpClient httpClient;
    private static boolean connectionReady;

    public static String getDeviceUniqueId() {
        return deviceId;
    }

    public static int getHttpTimeout() {
        return httpTimeoutActive;
    }

    @Nullable
    public static SmaDevice getRemoteSmaDevice(String address) {
        // checkBluetoothAddress accepts only the upper-case colon form, so "aa:bb:cc:dd:ee:ff"
        // gets null here instead of a second cache entry.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            SmaLog.errorMessage("Sma", "string bluetooth address is illegal");
            return null;
        }

        if (remoteDevices.containsKey(address)) {
            return remoteDevices.get(address);
        }

        // The key is checked again under the class lock, so two threads that both miss the fast
        // path cannot each create a SmaDevice for one address.
        synchronized (Sma.class) {
            if (!remoteDevices.containsKey(address)) {
                remoteDevices.put(address, new SmaDevice(application,
                        bluetoothAdapter.getRemoteDevice(address), httpClient));
            }
        }
        return remoteDevices.get(address);
    }

    /**
     * AmaCompatController uses this as its response wait in milliseconds. It is 0 before init.
     */
    public static int getTimeout() {
        return timeoutActive != 0 ?  timeoutActive : 0;
    }

    /**
     * Returns 0 on success, -101 when BLUETOOTH or BLUETOOTH_ADMIN is missing, and -3 when there
     * is no adapter. A disabled adapter or a missing INTERNET permission is only logged, and init
     * still succeeds.
     */
    @SuppressLint("HardwareIds")
    public static int init(Application app) {
        if (!PermissionChecker.hasPermission(app, Manifest.permission.BLUETOOTH)) {
            SmaLog.errorMessage("Sma", "missing bluetooth permission");
            return -101;
        }

        if (!PermissionChecker.hasPermission(app, Manifest.permission.BLUETOOTH_ADMIN)) {
            SmaLog.errorMessage("Sma", "missing bluetooth admin permission");
            return -101;
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            SmaLog.errorMessage("Sma", "device not support bluetooth");
            return -3;
        }

        if (!bluetoothAdapter.isEnabled()) {
            SmaLog.info("Sma", "device bluetooth is closed");
        }

        if (!PermissionChecker.hasPermission(app, Manifest.permission.INTERNET)) {
            SmaLog.info("Sma", "missing internet permission");
        }

        application = app;
        decodeSpeechActive = decodeSpeech;
        timeoutActive = timeout;
        httpTimeoutActive = httpTimeout;
        debugActive = debug;
        saveVoiceStreamActive = saveVoiceStream;
        saveDecodeStreamActive = saveDecodeStream;

        // The id comes first from an explicit deviceUniqueId. Otherwise it is the MD5 hex of the
        // telephony device id, when READ_PHONE_STATE is granted and that id is non-null. Otherwise
        // it falls back to DeviceIdUtils.getDeviceId.
        if (TextUtils.isEmpty(deviceUniqueId)) {
            String IMEI = null;
            if (PermissionChecker.hasPermission(app, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null && telephonyManager.getDeviceId() != null) {
                    IMEI = DeviceIdUtils.md5Hex(telephonyManager.getDeviceId());
                }
            }

            deviceId = IMEI != null ? IMEI : DeviceIdUtils.getDeviceId(app);
        } else {
            deviceId = deviceUniqueId;
        }

        // Built only once, so repeated init calls keep the same client, and every SmaDevice made
        // later shares it.
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return 0;
    }

    public static boolean isDebug() {
        return debugActive;
    }

    public static boolean isDecodeSpeech() {
        return decodeSpeechActive;
    }

    public static boolean isSaveDecodeStream() {
        return saveDecodeStreamActive;
    }

    public static boolean isSaveVoiceStream() {
        return saveVoiceStreamActive;
    }
}
