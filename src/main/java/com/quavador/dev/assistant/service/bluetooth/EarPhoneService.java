/*
 * Android service that tracks connected Bluetooth headsets and chooses which one feeds the
 * recorder. On create it requests the HEADSET profile proxy and registers for headset
 * connection-state broadcasts, and each connected device is probed through SmaIptDevice.connect,
 * which reports back in onFinish as SMA-capable or as a plain BtIptDevice. Addresses still probing
 * sit in connectingList, and the first selection waits until it is empty, preferring the address
 * stored from the previous selection. select routes audio to the SMA controller, to a
 * BtScoController driving BtChannelManager, or to neither, and clients bind through LocalBinder to
 * observe devices or block briefly while probes finish.
 */
package com.quavador.dev.assistant.service.bluetooth;

import ai.dui.sma.Sma;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.source.remote.AppApi;
import com.quavador.dev.assistant.service.record.RecorderController;
import com.quavador.dev.core.common.ALog;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class EarPhoneService extends Service implements SmaIptDevice.SmaConnectFinish {
    private static final String TAG = "EarPhoneService";
    /**
     * Holds 300, 600, 1200 and 1800; nothing in this class reads it.
     */
    public static final int[] SHUTDOWN_TIME = new int[]{5 * 60, 10 * 60, 20 * 60, 30 * 60};

    private static final String KEY_PREVIOUS_SELECTED_DEVICE = "key.PreviousSelectedDevice";
    /**
     * Milliseconds, because it is passed to Handler.postDelayed; a startSco within this window
     * cancels a pending stop.
     */
    private static final int SCO_CLOSE_DELAY = 100;

    private BluetoothAdapter btAdapter;
    private BluetoothHeadset headset;
    private SharedPreferences preferences;
    private Handler handler;
    /**
     * Not injected: it is built from the injected retrofit in onCreate.
     */
    AppApi appApi;
    @Inject
    Retrofit retrofit;
    @Inject
    AppSettings appSettings;
    /**
     * A null value means nothing is selected yet, which onFinish uses to trigger the first
     * selection.
     */
    private MutableLiveData<IptDevice> selectedDevice = new MutableLiveData<>(null);
    /**
     * Addresses whose probe has started but not finished; the list also serves as the monitor for
     * wait and notifyAll.
     */
    private final List<String> connectingList = new ArrayList<>();
    private final List<IptDevice> deviceList = new ArrayList<>();
    /**
     * Wraps the same deviceList object, so every postValue republishes that one mutable list to
     * observers.
     */
    private final MutableLiveData<List<IptDevice>> mutableDeviceList = new MutableLiveData<>(deviceList);

    private ConnectStateReceiver connectStateReceiver = new ConnectStateReceiver();
    private BluetoothProfile.ServiceListener serviceListener = new HeadsetServiceListener();

    @Override
    public void onCreate() {
        // Injection must precede the use of retrofit and appSettings below.
        AndroidInjection.inject(this);
        super.onCreate();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        handler = new Handler(Looper.getMainLooper());
        appApi = retrofit.create(AppApi.class);

        //不输出OTA调试信息
        Sma.debug = false;
        //ota init
        Sma.init(getApplication());

        btAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returning here leaves the receiver unregistered, which is why onDestroy checks btAdapter
        // before unregistering.
        if (null == btAdapter) {
            ALog.e(TAG, "device not support bluetooth");
            return;
        }
        ALog.d(TAG, "bluetooth enabled: " + btAdapter.isEnabled());

        // The proxy arrives asynchronously, and the headsets already connected are picked up in
        // HeadsetServiceListener.onServiceConnected.
        btAdapter.getProfileProxy(this, serviceListener, BluetoothProfile.HEADSET);

        registerReceiver(connectStateReceiver,
                new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The system will not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");

        if (null != btAdapter) {
            unregisterReceiver(connectStateReceiver);
        }

        // Switching SCO off and clearing controllers keeps audio from staying routed to a device
        // after the service ends.
        BtChannelManager.get(this).setSwitchEnabled(false);
        RecorderController.get().clearController(false);

        if (null != headset) {
            btAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public void waitConnectFinish() {
            waitingConnectingAllDone();
        }

        public LiveData<IptDevice> getSelectedDevice() {
            return selectedDevice;
        }

        public LiveData<List<IptDevice>> getConnectedDevices() {
            return mutableDeviceList;
        }

        public boolean selectInputDevice(IptDevice device) {
            return select(device);
        }
    }

    private boolean select(IptDevice device) {
        IptDevice old = selectedDevice.getValue();
        // Compares references, so reselecting the same instance, or clearing when nothing is
        // selected, returns false and stores nothing.
        if (old == device) {
            Log.d(TAG, "selected simple device, ignore");
            return false;
        }
        // The previous SMA device is deselected before the new routing is set up.
        if (old instanceof SmaIptDevice) {
            ((SmaIptDevice) old).setSelected(false);
        }

        if (device instanceof SmaIptDevice) {
            BtChannelManager.get(EarPhoneService.this).setSwitchEnabled(false);
            RecorderController.get().setSmaController(((SmaIptDevice) device).getSmaController());
            RecorderController.get().setScoController(null);
            ((SmaIptDevice) device).setSelected(true);
        } else if (device instanceof BtIptDevice) {
            BtChannelManager.get(EarPhoneService.this).setSwitchEnabled(true);
            RecorderController.get().setScoController(new BtScoController(device.getBluetoothDevice()));
            RecorderController.get().setSmaController(null);
        } else {
            BtChannelManager.get(EarPhoneService.this).setSwitchEnabled(false);
            RecorderController.get().clearController(true);
        }

        // Only a non-null device is stored, so clearing the selection keeps the last address for
        // the next first selection.
        if (null != device) {
            preferences.edit().putString(KEY_PREVIOUS_SELECTED_DEVICE, device.getBluetoothDevice().getAddress()).apply();
        }
        // postValue updates asynchronously, so getValue right after this call may still return the
        // old device.
        selectedDevice.postValue(device);
        return true;
    }

    private class HeadsetServiceListener implements BluetoothProfile.ServiceListener {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            headset = (BluetoothHeadset) proxy;
            // The list is rebuilt from scratch each time the proxy connects, with every connected
            // headset probed again.
            deviceList.clear();

            //先查出已连接的耳机做初始化
            List<BluetoothDevice> list = headset.getConnectedDevices();
            Log.d(TAG, "xxx" + list.size());
            for (BluetoothDevice device : list) {
                deviceConnected(device);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            headset = null;
        }
    }

    private class BtScoController implements RecorderController.ScoController {
        private BluetoothDevice device;

        BtScoController(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void startSco() {
            Log.d(TAG, "start sco");
            // Cancels a pending delayed stop so a quick stop-then-start keeps SCO open.
            handler.removeCallbacks(stopScoAction);
            BtChannelManager.get(EarPhoneService.this).startSco(headset, device);
        }

        @Override
        public void stopSco() {
            Log.d(TAG, "stop sco");
            handler.removeCallbacks(stopScoAction);
            // The stop is deferred by SCO_CLOSE_DELAY; a later stop replaces an earlier pending
            // one rather than stacking.
            handler.postDelayed(stopScoAction, SCO_CLOSE_DELAY);
        }

        private Runnable stopScoAction = new Runnable() {
            @Override
            public void run() {
                // Reads the headset field when it runs, which is null after the proxy disconnects;
                // BtChannelManager then skips stopping voice recognition.
                BtChannelManager.get(EarPhoneService.this).stopSco(headset, device);
            }
        };
    }

    private void deviceConnected(BluetoothDevice device) {
        Log.d(TAG, "device connected, " + device.getName() + ", " + device.getAddress());
        try {
            SmaIptDevice smaIptDevice = new SmaIptDevice(EarPhoneService.this, device, appSettings);
            // Only a probe that actually started is tracked, and onFinish ignores any device whose
            // address is not in connectingList.
            boolean connecting = smaIptDevice.connect(EarPhoneService.this);
            if (connecting) {
                synchronized (connectingList) {
                    connectingList.add(device.getAddress());
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void deviceDisconnected(BluetoothDevice device) {
        Log.d(TAG, "device disconnected, " + device.getName() + ", " + device.getAddress());
        synchronized (connectingList) {
            connectingList.remove(device.getAddress());
        }

        synchronized (deviceList) {
            int index = -1;
            // Scans from the end, so the last entry with this address is the one removed.
            for (int i = deviceList.size() - 1; i >= 0; i--) {
                IptDevice d = deviceList.get(i);
                if (d.getBluetoothDevice().getAddress().equals(device.getAddress())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                Log.d(TAG, "remove deviceList");
                IptDevice removed = deviceList.remove(index);
                // Only SMA devices hold a connection to close and need the disconnect event.
                if (removed instanceof SmaIptDevice) {
                    ((SmaIptDevice) removed).disconnect();
                    EventBus.getDefault().post(new SmaDisconnectEvent());
                }
            }
            // An empty list clears routing; otherwise the first remaining device replaces the
            // removed one only if it was the selected one.
            if (deviceList.isEmpty()) {
                select(null);
            } else {
                if (null != selectedDevice.getValue()
                        && selectedDevice.getValue().getBluetoothDevice().getAddress().equals(device.getAddress())) {
                    select(deviceList.get(0));
                }
            }
        }

        mutableDeviceList.postValue(deviceList);
    }

    @Override
    public void onFinish(SmaIptDevice device, boolean isSma) {
        synchronized (connectingList) {
            // A result for an address no longer pending, such as a headset that disconnected
            // mid-probe, is dropped and never listed.
            if (!connectingList.remove(device.getBluetoothDevice().getAddress())) {
                return;
            }
            // Wakes any thread blocked in waitingConnectingAllDone.
            connectingList.notifyAll();
        }
        synchronized (deviceList) {
            if (isSma) {
                deviceList.add(device);
            } else {
                deviceList.add(new BtIptDevice(device.getBluetoothDevice()));
            }
        }
        //尚未选择设备时，等所有连接都结束后再做首次选择
        if (null == selectedDevice.getValue() && connectingList.isEmpty()) {
            Log.d(TAG, "first select, " + deviceList.size());
            IptDevice firstDevice = null;

            String previousSelectedDevice = preferences.getString(KEY_PREVIOUS_SELECTED_DEVICE, null);
            //如果最后列表里有多个，应该遍历查找最后选择的设备
            if (null != previousSelectedDevice && deviceList.size() != 1) {
                for (IptDevice iptDevice : deviceList) {
                    if (TextUtils.equals(iptDevice.getBluetoothDevice().getAddress(), previousSelectedDevice)) {
                        Log.d(TAG, "found previous selected device");
                        firstDevice = iptDevice;
                        break;
                    }
                }
                if (null == firstDevice) {
                    Log.d(TAG, "not found previous selected device");
                    firstDevice = deviceList.get(0);
                }
            } else {
                firstDevice = deviceList.get(0);
            }
            select(firstDevice);
        }
        mutableDeviceList.postValue(deviceList);
        if (isSma) {
            // The connect event is posted one second later on the main handler.
            handler.postDelayed(() -> EventBus.getDefault().post(new SmaConnectEvent(device.getBluetoothDevice())), 1000);
        }
    }

    private void waitingConnectingAllDone() {
        synchronized (connectingList) {
            if (!connectingList.isEmpty()) {
                try {
                    // Blocks the caller at most 2 seconds and waits only once, so any onFinish's
                    // notifyAll ends the wait even if other addresses remain pending.
                    connectingList.wait(2 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class ConnectStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A missing state extra defaults to 0, which equals
            // BluetoothProfile.STATE_DISCONNECTED, so it is treated as a disconnection; connecting
            // and disconnecting states are ignored.
            int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
            Log.d(TAG, "receive connect state: " + state);
            if (BluetoothHeadset.STATE_CONNECTED == state) {
                deviceConnected(device);
            } else if (BluetoothHeadset.STATE_DISCONNECTED == state) {
                deviceDisconnected(device);
            }
        }
    }
}
