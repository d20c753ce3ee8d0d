/*
 * Wraps a remote SMA headset, looked up by Bluetooth address, as an IptDevice. connect() registers
 * event and audio callbacks and moves the state from connecting to connected under
 * connectStateLock. On success it reads the one-shot buffer setting, normalizes the auto power-off
 * time and starts authentication when the headset asks for it. Observable state goes out through
 * LiveData with postValue, so it can be written from any thread. While the device is selected, a
 * speech start triggers a wakeup or is ended, a quick command runs a configured phone action, and
 * incoming PCM is fed to the dialog process; disconnect() unregisters the callbacks and resets the
 * state.
 */
package com.quavador.dev.assistant.service.bluetooth;

import ai.dui.sma.AuthCallback;
import ai.dui.sma.ConnectCallback;
import ai.dui.sma.EventNotificationCallback;
import ai.dui.sma.OtaAction;
import ai.dui.sma.OtaCallback;
import ai.dui.sma.Sma;
import ai.dui.sma.SmaController;
import ai.dui.sma.SmaDevice;
import ai.dui.sma.SpeechStreamCallback;
import ai.dui.sma.model.DeviceBattery;
import ai.dui.sma.model.DeviceInformation;
import ai.dui.sma.model.Feature;
import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.event.WakeupEvent;

import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于sma协议的耳机设备
 * os端（本端）主动发起与sma设备的连接
 */
class SmaIptDevice implements IptDevice {

    private static final String TAG = "SmaIptDevice";
    private static final int CMD_BIXIN = 0;
    /**
     * A buffer time at or above this value counts as one-shot on in checkSmaVoiceCache;
     * openSmaVoiceCache writes exactly this value and closeSmaVoiceCache writes 0.
     */
    private static final int ONESHOT_VOICE_BUFFER_TIME = 2000;

    /**
     * Guards connectState so that connect(), its result callback and disconnect() see a consistent
     * state; the LiveData copy is posted after each change.
     */
    private final Object connectStateLock = new Object();
    private int connectState = STATE_DISCONNECTED;
    private MutableLiveData<Integer> mutableConnectState = new MutableLiveData<>(connectState);
    /**
     * Starts at AUTH_FAILURE and changes only when an authentication started by connect() reports
     * back, so a connection that needs no auth leaves it unchanged.
     */
    private MutableLiveData<Integer> authResult = new MutableLiveData<>(AUTH_FAILURE);
    /**
     * Holds -1 until a connection reads the headset's auto power-off time in
     * resetAutoPowerOffTime.
     */
    private MutableLiveData<Integer> autoPowerOffTime = new MutableLiveData<>(-1);
    private MutableLiveData<Boolean> oneshotEnabled = new MutableLiveData<>(false);
    private QuickCmdAction quickCmdAction;
    private AppSettings appSettings;
    @NonNull
    private SmaDevice device;
    private Date latestAuthDate;
    /**
     * Marks whether this device drives dialogs; both callbacks check it on every event.
     */
    private boolean selected = false;
    /**
     * Event 1 is a speech start and event 3 a quick command; other codes are only logged.
     */
    private EventNotificationCallback eventNotificationCallback = new EventNotificationCallback() {
        @Override
        public void onEventReceived(int event, String param, SmaController controller) {
            ALog.d(TAG, "receive headset event: " + event + ", param: " + param + ", selected: " + selected);
            // An unselected headset has its speech start ended at once, so the speech session is
            // closed rather than left open.
            if (!selected) {
                if (1 == event) {
                    device.getController().endSpeech();
                }
                return;
            }

            if (1 == event) {
                // Speech is accepted only when the skill service is ready and the user is logged
                // in; if either check fails, the headset speech is ended.
                if (SkillClient.get().isReady()) {
                    if (!Api.get().getAuthManager().isLogin()) {
                        ALog.e(TAG, "app is not login, ignore speech start");
                        device.getController().endSpeech();
                        return;
                    }

                    // With one-shot on, no wakeup greeting is posted here, but audio still reaches
                    // the dialog process through speechStreamCallback while the device is
                    // selected.
                    Boolean oneshot = oneshotEnabled.getValue();
                    if (oneshot != null && oneshot) {
                        return;
                    }

                    EventBus.getDefault().post(WakeupEvent.obtainWithGreet("我在"));
                } else {
                    ALog.e(TAG, "dui dialog service is not ready");
                    device.getController().endSpeech();
                    // Starts the dialog service so that a later speech start can succeed; this one
                    // is dropped.
                    DuiMainProcess.get().startDui();
                }

            } else if (3 == event) {
                // Only type CMD_BIXIN is handled; the -1 returned for an empty or unparsable param
                // matches nothing.
                int cmd = getQuickCmdType(param);
                if (cmd == CMD_BIXIN) {
                    // The configured index selects the action: 0, 2 and 3 map to the three
                    // QuickCmdAction calls, and any other index, such as 1, does nothing beyond
                    // the log.
                    int position = appSettings.getEarQuickCommandIndex();
                    if (position == 0) {
                        quickCmdAction.openAlipayQRCode();
                    } else if (2 == position) {
                        quickCmdAction.onCamera();
                    } else if (3 == position) {
                        quickCmdAction.openFlashLight();
                    }
                    Log.d(TAG, "receive quick command: " + position);
                }
            }
        }
    };

    private SpeechStreamCallback speechStreamCallback = new SpeechStreamCallback() {
        @Override
        public void onSpeechDataReceived(byte[] data, int length) {
            if (selected) {
                // Copies just the first length bytes, so feedPcm gets an array sized to the valid
                // data and separate from the callback's buffer.
                DuiMainProcess.get().feedPcm(Arrays.copyOf(data, length));
            }
        }
    };

    /**
     * 构造函数
     * 找不到对应的sma设备时抛出 IllegalStateException
     */
    SmaIptDevice(Context context, @NonNull BluetoothDevice device, AppSettings appSettings) throws IllegalStateException {
        // A null result means the SDK knows no SMA device for this address; throwing here
        // guarantees the device field is never null afterward.
        SmaDevice smaDevice = Sma.getRemoteSmaDevice(device.getAddress());
        if (smaDevice == null) {
            throw new IllegalStateException();
        }
        this.device = smaDevice;
        this.quickCmdAction = new QuickCmdAction(context);
        this.appSettings = appSettings;
    }

    @Override
    public String getProductId() {
        return device.getProductId();
    }

    @Override
    public LiveData<Integer> getConnectState() {
        return mutableConnectState;
    }

    @Override
    public LiveData<Integer> getAuth() {
        return authResult;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return device.getBluetoothDevice();
    }

    @Override
    public int getBatteryLevel() {
        // Level is reported in steps of 20, so a battery level of 3 gives 60. The result is -1
        // when there is no controller or no battery information.
        int r = -1;
        SmaController controller = device.getController();
        if (controller != null) {
            DeviceBattery battery = controller.getDeviceBattery();
            if (battery != null) {
                r = battery.getLevel() * 20;
            }
        }
        return r;
    }

    @Nullable
    @Override
    public String getFirmwareVersion() {
        SmaController controller = device.getController();
        if (controller != null) {
            DeviceInformation information = controller.getDeviceInformation();
            if (information != null) {
                return information.getVersion();
            }
        }
        return null;
    }

    @Override
    public int getFeature() {
        // The bitmask is 16|2|4|8 = 30; FEATURE_WAKEUP (1) is left out, which matches the fixed
        // wakeup methods below.
        return IptDevice.FEATURE_ONESHOT | IptDevice.FEATURE_QUICK_COMMAND | IptDevice.FEATURE_AUTO_SHUTDOWN
                | IptDevice.FEATURE_OTA;
    }

    @Override
    public LiveData<Boolean> isWakeupEnabled() {
        // Returns a new LiveData holding true on every call, so observers never see a change.
        return new MutableLiveData<>(true);
    }

    @Override
    public void setWakeupEnabled(boolean value) {
    }

    @NonNull
    @Override
    public LiveData<Integer> getAutoPowerOffTime() {
        return autoPowerOffTime;
    }

    @Override
    public void setAutoPowerOffTime(int value) {
        // The value must equal one of the EarPhoneService.SHUTDOWN_TIME entries; otherwise a
        // RuntimeException is thrown before anything reaches the headset.
        boolean isAvailableTime = false;
        int size = EarPhoneService.SHUTDOWN_TIME.length;
        for (int i = size - 1; i >= 0; --i) {
            if (value == EarPhoneService.SHUTDOWN_TIME[i]) {
                isAvailableTime = true;
                break;
            }
        }

        if (!isAvailableTime) {
            throw new RuntimeException("not support set shutdown time: " + value);
        }

        // Without a controller the call does nothing; otherwise the LiveData is updated only when
        // the headset returns 0.
        if (device.getController() != null) {
            int result;
            // value == 0，即永不关机
            if (value == 0) {
                result = device.getController().setAutoPowerOffTime(0);
            } else {
                result = device.getController().setAutoPowerOffTime(value);
            }
            if (result == 0) {
                autoPowerOffTime.postValue(value);
            }
            Log.d(TAG, "set auto time result: " + result);
        }
    }

    @Override
    public LiveData<Boolean> isOneshotEnabled() {
        return oneshotEnabled;
    }

    @Override
    public void setOneshotEnabled(boolean value) {
        // Compares against the current LiveData value. Because updates use postValue, a value
        // posted but not yet delivered is not seen here.
        if (oneshotEnabled.getValue() == value) {
            Log.d(TAG, "setOneshotEnabled: ignore");
            return;
        }
        // The open and close helpers post the new state themselves, and only on success or when
        // the feature is missing.
        if (value) {
            openSmaVoiceCache(device.getController());
        } else {
            closeSmaVoiceCache(device.getController());
        }
    }

    @Override
    public OtaAction otaAction(OtaCallback callback) {
        // Returns null when no controller exists, so callers must handle a missing OtaAction.
        return device.getController() == null ? null : device.getController().otaAction(callback);
    }

    /**
     * 重置自动关机时间
     * 设备当前的自动关机时间不在可选列表中时，改为可用的自动关机时间
     */
    private void resetAutoPowerOffTime(SmaController controller) {
        // Reads the headset's current value and publishes either a replacement or that value, so
        // autoPowerOffTime leaves -1 after each successful connect.
        int time = controller.getAutoPowerOffTime();
        int needSetTime = matchAvailableShutdownTime(time);
        // A needSetTime of 0 or less means the current time is kept; if writing the replacement
        // fails, the old time is published instead.
        if (needSetTime > 0) {
            int result = controller.setAutoPowerOffTime(needSetTime);
            if (result == 0 /* success */) {
                autoPowerOffTime.postValue(needSetTime);
            } else {
                autoPowerOffTime.postValue(time);
            }
        } else {
            autoPowerOffTime.postValue(time);
        }
        Log.d(TAG, "reset auto power off time: " + time + ", " + needSetTime);
    }

    private int matchAvailableShutdownTime(int time) {
        // Walks SHUTDOWN_TIME from its last entry down and returns the first entry that time is
        // greater than, or 0 when time equals an entry reached first. For example, with entries
        // {5, 10, 30} and time 20, 30 fails and then 20 > 10 returns 10; time 10 returns 0; time 3
        // falls through to entry 0, giving 5.
        for (int i = EarPhoneService.SHUTDOWN_TIME.length - 1; i >= 0; --i) {
            if (time > EarPhoneService.SHUTDOWN_TIME[i]) {
                return EarPhoneService.SHUTDOWN_TIME[i];
            } else if (time == EarPhoneService.SHUTDOWN_TIME[i]) {
                return 0;
            }
        }

        return EarPhoneService.SHUTDOWN_TIME[0];
    }

    private void registerCallback(boolean register) {
        // Registered in connect() before the connection starts and removed in disconnect().
        if (register) {
            device.registerEventNotificationCallback(eventNotificationCallback);
            device.registerSpeechStreamCallback(speechStreamCallback);
        } else {
            device.unregisterEventNotificationCallback(eventNotificationCallback);
            device.unregisterSpeechStreamCallback(speechStreamCallback);
        }
    }

    /**
     * Returns the integer "type" field of the JSON param, so {"type":0} gives 0; an empty or
     * malformed param, or a missing type, gives -1.
     */
    private int getQuickCmdType(String param) {
        if (TextUtils.isEmpty(param)) {
            return -1;
        } else {
            try {
                JSONObject object = new JSONObject(param);
                return object.optInt("type", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 连接蓝牙
     * 连接结果出来之后回调
     */
    boolean connect(@NonNull SmaConnectFinish finishCallback) {
        // Only a disconnected device may connect. A repeated call while connecting or connected
        // returns false; true means the attempt has started.
        synchronized (connectStateLock) {
            if (connectState != STATE_DISCONNECTED) {
                Log.e(TAG, "connect ignore");
                return false;
            }

            // Callbacks are registered before device.connect, so no early event or audio is
            // missed.
            registerCallback(true);

            connectState = STATE_CONNECTING;
            mutableConnectState.postValue(connectState);

            device.connect(new ConnectCallback() {
                @Override
                public void onResult(int result, boolean needAuth) {
                    ALog.d(TAG, "sma device connect result: " + result);

                    boolean connectSuccess;
                    synchronized (connectStateLock) {
                        // If disconnect() ran while the attempt was pending, connectState is no
                        // longer CONNECTING, so the late result is discarded and the link torn
                        // down.
                        if (connectState == STATE_CONNECTING) {
                            if (result == 0 /* success */) {
                                connectSuccess = true;
                                connectState = STATE_CONNECTED;
                                // Reads the one-shot setting and normalizes the power-off time
                                // before the connected state is published below.
                                checkSmaVoiceCache(device.getController());
                                resetAutoPowerOffTime(device.getController());
                                if (needAuth) {
                                    // Authentication runs asynchronously, so the finish callback
                                    // can fire before authResult is updated.
                                    device.doAuth(new AuthCallback() {
                                        @Override
                                        public void onResult(int result) {
                                            ALog.d(TAG, "sma do auth: " + result);
                                            if (result != 0) {
                                                authResult.postValue(AUTH_FAILURE);
                                            } else {
                                                authResult.postValue(AUTH_SUCCESS);
                                                latestAuthDate = new Date();
                                            }
                                        }
                                    });
                                }
                            } else {
                                connectSuccess = false;
                                device.disconnect();
                                connectState = STATE_DISCONNECTED;
                            }
                        } else {
                            connectSuccess = false;
                            connectState = STATE_DISCONNECTED;
                            device.disconnect();
                            ALog.e(TAG, "device disconnected, manually");
                        }
                    }

                    // Posted outside the lock, followed by the finish callback with this device
                    // and the outcome.
                    mutableConnectState.postValue(connectState);

                    finishCallback.onFinish(SmaIptDevice.this, connectSuccess);
                }
            });

            return true;
        }
    }

    /**
     * Derives the one-shot state from the headset: on when its buffer time is at least
     * ONESHOT_VOICE_BUFFER_TIME, and off when there is no controller or no feature.
     */
    private void checkSmaVoiceCache(SmaController controller) {
        if (controller == null) {
            Log.e(TAG, "close sma oneshot failure, disconnected");
            oneshotEnabled.postValue(false);
            return;
        }
        boolean oneshot = false;
        Feature feature = controller.getVaFeature();
        if (feature != null) {
            if (feature.getBufferTime() >= ONESHOT_VOICE_BUFFER_TIME) {
                oneshot = true;
            }
        }

        Log.d(TAG, "voice cache is opened: " + oneshot);
        oneshotEnabled.postValue(oneshot);
    }

    private void openSmaVoiceCache(SmaController controller) {
        if (controller == null) {
            Log.e(TAG, "openSmaVoiceCache: null");
            return;
        }
        Log.d(TAG, "openSmaVoiceCache");
        Feature feature = controller.getVaFeature();
        // A buffer already at or above the threshold is left as is and nothing is posted; a null
        // feature posts false.
        if (feature != null && feature.getBufferTime() < ONESHOT_VOICE_BUFFER_TIME) {
            feature.setBufferTime(ONESHOT_VOICE_BUFFER_TIME);
            int result = controller.setVaFeature(feature);
            if (result == 0/* success */) {
                oneshotEnabled.postValue(true);
            } else {
                oneshotEnabled.postValue(false);
            }
        } else if (feature == null) {
            oneshotEnabled.postValue(false);
        }
    }

    private void closeSmaVoiceCache(SmaController controller) {
        if (controller == null) {
            Log.e(TAG, "closeSmaVoiceCache: null");
            return;
        }
        Log.d(TAG, "closeSmaVoiceCache");
        Feature feature = controller.getVaFeature();
        // Writes 0 only when the buffer is nonzero; a failed write posts nothing and leaves the
        // previous value.
        if (feature != null && feature.getBufferTime() != 0) {
            feature.setBufferTime(0);
            int result = controller.setVaFeature(feature);
            if (result == 0/* success */) {
                oneshotEnabled.postValue(false);
            }
        }
    }

    void disconnect() {
        // Resets the state from any value, which also makes a pending connect result be discarded.
        synchronized (connectStateLock) {
            connectState = STATE_DISCONNECTED;
            registerCallback(false);
            device.disconnect();
            mutableConnectState.postValue(connectState);
        }
    }

    /**
     * Read by both SMA callbacks to decide whether events and audio are acted on.
     */
    void setSelected(boolean selected) {
        this.selected = selected;
    }

    SmaController getSmaController() {
        return device.getController();
    }

    /**
     * Called from the ConnectCallback result with this device and whether it ended up connected.
     */
    interface SmaConnectFinish {
        void onFinish(SmaIptDevice device, boolean connectSuccess);
    }

}
