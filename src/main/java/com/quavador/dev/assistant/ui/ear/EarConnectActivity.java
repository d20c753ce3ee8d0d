/*
 * Hosts the earphone selection screen and runs the Bluetooth flow behind it. showConnect, called
 * by the selection fragment, opens a ConnectDialog. Through the OnDeviceConnectListener callbacks,
 * startScan attaches a DevicesListAdapter that onDeviceFound fills. connectDevice then stops
 * scanning, starts bonding and switches to a ConnectResultDialog that onBoundChanged keeps
 * updated. Scanning combines classic discovery, whose results arrive through a BrEdrScanReceiver
 * registered for ACTION_FOUND, with a filtered BLE scan; isDiscovering guards it, and a posted
 * Runnable ends it after ten seconds. stopScan tears both down and is called from onDestroy,
 * connectDevice, finishConnect, exitSelect and the timeout.
 */
package com.quavador.dev.assistant.ui.ear;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.entry.EarSelectItem;
import com.quavador.dev.assistant.service.scan.BrEdrScanReceiver;
import com.quavador.dev.assistant.service.scan.DeviceBoundReceiver;
import com.quavador.dev.assistant.service.scan.LeScanCallback;
import com.quavador.dev.assistant.service.scan.OnDeviceFoundListener;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.adapter.DevicesListAdapter;
import com.quavador.dev.assistant.ui.ear.dialog.BluetoothOffDialog;
import com.quavador.dev.assistant.ui.ear.dialog.ConnectDialog;
import com.quavador.dev.assistant.ui.ear.dialog.ConnectOtherDialog;
import com.quavador.dev.assistant.ui.ear.dialog.ConnectResultDialog;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.common.AppPermission;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/activity/ear-select", extras = 1)
public class EarConnectActivity extends BaseActivity implements OnDeviceConnectListener, OnDeviceFoundListener,
        DeviceBoundReceiver.OnBoundChangedListener , ConnectUiInteraction {

    private static final String TAG = "EarConnectActivity";

    /**
     * Scan timeout in milliseconds: scanDevices posts stopRunnable with this delay, so a scan ends
     * after 10 s unless it is stopped earlier.
     */
    private static final int DISCOVER_TIME = 10000;
    
    /**
     * Request code for the enable-Bluetooth intent; onCreate also uses it for the location
     * permission request, and both result handlers match on it.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    private FragmentManager mFragmentManager;

    private BluetoothAdapter mBtAdapter;
    
    private LeScanCallback leScanCallback;
    
    private DeviceBoundReceiver mBoundReceiver;
    
    /**
     * True from the start branch of scanDevices until its stop branch runs.
     */
    private boolean isDiscovering;
    
    private BrEdrScanReceiver brEdrScanReceiver;

    /**
     * Tracks registration so the discovery receiver is registered at most once and is unregistered
     * only while registered.
     */
    private boolean isBrEdrScanRegistered;

    private DevicesListAdapter devicesListAdapter;

    /**
     * Reset by startScan and set by the first device added, so connectDialog.showList() runs once
     * per scan.
     */
    private boolean deviceListShown;

    private Handler mainHandler;
    
    private List<ScanFilter> filters = new ArrayList<>();

    private ConnectDialog connectDialog;
    
    private ConnectResultDialog resultDialog;

    /**
     * Item stored by showConnect; gotoScanView reopens a ConnectDialog for it and does nothing
     * while it is null.
     */
    private EarSelectItem earSelectItem;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ear_connect_activity);
        // Only on first creation; after recreation the FragmentManager restores the existing
        // EarSelectFragment, and commitNow makes it present before the rest of onCreate runs.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, EarSelectFragment.newInstance())
                    .commitNow();
        }

        ButterKnife.bind(this);

        mainHandler = new Handler(Looper.getMainLooper());
        
        mFragmentManager =  getSupportFragmentManager();
        
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without a Bluetooth adapter, onCreate shows a toast and returns before the scan
        // callbacks, receivers and filters are created.
        if (mBtAdapter == null) {
            Toast.makeText(this, "设备不支持蓝牙", Toast.LENGTH_LONG).show();
            return;
        }
        
        // The BLE callback and the classic-discovery receiver both report to onDeviceFound on this
        // activity.
        leScanCallback = new LeScanCallback();
        leScanCallback.setOnDeviceFoundListener(this);
        
        brEdrScanReceiver = new BrEdrScanReceiver();
        brEdrScanReceiver.setOnDeviceFoundListener(this);
        
        // Bond state broadcasts for the watched device reach onBoundChanged.
        mBoundReceiver = new DeviceBoundReceiver();
        mBoundReceiver.setOnBoundChangedListener(this);
        
        // BLE scans report only advertisements carrying this service UUID; classic discovery gets
        // no filter.
        filters.add(new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString("0000FE03-0000-1000-8000-00805F9B34FB"))
                .build());

        // Location permission is requested up front; scanDevices later only shows a toast if it is
        // still missing.
        if (!AppPermission.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // For the enable request, RESULT_CANCELED means Bluetooth was not turned on.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "需要开启蓝牙", Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, matching the single permission requested in onCreate.
        if (requestCode == REQUEST_ENABLE_BT && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(this, R.string.device_connect_ear_no_permission, Toast.LENGTH_LONG).show();
        }
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops any running scan and unregisters the discovery receiver when the activity goes
        // away.
        stopScan();
    }

    @Override
    public void gotoScanView() {
        if (earSelectItem != null) {
            connectDialog = ConnectDialog.newInstance(earSelectItem);
            connectDialog.show(mFragmentManager, "ConnectDialog");
        }
    }

    @Override
    public void startScan(DevicesListAdapter adapter, int scanType) {
        deviceListShown = false;
        devicesListAdapter = adapter;

        // The ACTION_FOUND receiver is registered before discovery starts so that early results
        // are caught.
        registerBrEdrScanReceiver();
        scanDevices(true, scanType);
    }

    @Override
    public void connectDevice(BluetoothDevice device) {
        // Scanning stops before bonding starts.
        stopScan();

        int bondState = device.getBondState();
        boolean isBounded = false;
        boolean isCreateBound = true;

        // isBounded marks an existing bond. isCreateBound stays true for an existing or
        // in-progress bond and otherwise takes createBond()'s result. For example, BOND_NONE with
        // createBond() returning false gives (false, false).
        if (bondState == BluetoothDevice.BOND_BONDED) {
            isBounded = true;
        }
        else if (bondState == BluetoothDevice.BOND_BONDING) {
            // bonding already in progress, no new bond request
        }
        else {
            isCreateBound = device.createBond();
        }
        ALog.d(TAG, "create bond: " + isCreateBound + ", device: " + device.getName() + ", state: " + bondState);

        // Tells the bound receiver which device to watch.
        mBoundReceiver.setDevice(device);

        if (connectDialog != null) {
            connectDialog.dismiss();
        }

        // The result dialog starts from these two flags, and onBoundChanged later updates it while
        // resultDialog is set.
        resultDialog = ConnectResultDialog.newInstance(isCreateBound, isBounded);
        resultDialog.show(mFragmentManager, "ConnectResultDialog");
    }

    @Override
    public void finishConnect() {
        stopScan();
    }

    @Override
    public void exitSelect() {
        stopScan();
        finish();
    }

    @Override
    public void registerBoundState() {
        // Pairs with unregisterBoundState, which must run before the activity stops listening.
        registerReceiver(mBoundReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    @Override
    public void unregisterBoundState() {
        unregisterReceiver(mBoundReceiver);
        // Clearing resultDialog makes later onBoundChanged calls do nothing.
        resultDialog = null;
    }

    @Override
    public void onBoundChanged(int state) {
        // Maps the three bond states to dialog updates; any other value is ignored.
        if (resultDialog != null) {
            if (state == BluetoothDevice.BOND_NONE) {
                resultDialog.stateNone();
            }
            else if (state == BluetoothDevice.BOND_BONDING) {
                resultDialog.stateBounding();
            }
            else if (state == BluetoothDevice.BOND_BONDED) {
                resultDialog.stateBounded();
            }
        }
    }

    @Override
    public void showConnect(EarSelectItem earSelectItem) {
        // Checks run in order. Items with manufacturer id 0 open ConnectOtherDialog, and state 2
        // items only show a toast. Otherwise Bluetooth must be on before the item is stored and
        // ConnectDialog opens; if it is off, BluetoothOffDialog is shown instead.
        if (isOtherDevice(earSelectItem)) {
            new ConnectOtherDialog().show(mFragmentManager, "ConnectOtherDialog");
            return;
        }
        if (earSelectItem.getState() == 2) {
            Toast.makeText(this, "开发中", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mBtAdapter.isEnabled()) {
            this.earSelectItem = earSelectItem;

            connectDialog = ConnectDialog.newInstance(earSelectItem);
            connectDialog.show(mFragmentManager, "ConnectDialog");
        }
        else  {
            new BluetoothOffDialog().show(mFragmentManager, "BluetoothOffDialog");
        }
    }

    private boolean isOtherDevice(EarSelectItem earSelectItem) {
        // A manufacturer id of 0 sends the item down the ConnectOtherDialog path.
        return earSelectItem.getManufacturerId() == 0;
    }

    @Override
    public void showBtEnable() {
        // The outcome returns through onActivityResult under REQUEST_ENABLE_BT.
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    // scanType bits: 1 = BLE scan, 2 = classic discovery
    private void scanDevices(boolean needScan, int scanType) {
        // The start branch runs only when idle. While a scan is running, any call, even one with
        // needScan true, takes the stop branch. That branch removes the pending timeout first, so
        // a stale stopRunnable cannot fire later. Each branch tests scanType bits; for example, 1
        // touches only BLE and 3 touches both.
        if (needScan && !isDiscovering) {
            if (!AppPermission.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Toast.makeText(this, R.string.device_connect_ear_no_permission, Toast.LENGTH_LONG).show();
            }
            isDiscovering = true;

            // A set bit makes the masked value positive, so comparing with zero tests that bit.
            int start = 0;
            if ((scanType & 2) > start) {
                mBtAdapter.startDiscovery();
            } 
            if ((scanType & 1) > start) {
                BluetoothLeScanner mScanner = mBtAdapter.getBluetoothLeScanner();
                mScanner.startScan(filters, new ScanSettings.Builder().build(), leScanCallback);
            }
            // Arms the 10 s timeout for this scan.
            mainHandler.postDelayed(stopRunnable, DISCOVER_TIME);
        }
        else if (isDiscovering) {
            mainHandler.removeCallbacks(stopRunnable);
            isDiscovering = false;

            int start = 0;
            if ((scanType & 2) > start) {
                mBtAdapter.cancelDiscovery();
            }
            if ((scanType & 1) > start) {
                mBtAdapter.getBluetoothLeScanner().stopScan(leScanCallback);
            }
        }
    }
    
    /**
     * Runs on the main handler and performs the same full teardown as an explicit stop.
     */
    private Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Results are dropped when no list adapter is attached or when the device has no non-empty
        // name.
        if (devicesListAdapter != null && device != null && device.getName() != null && device.getName().length() > 0) {
            
                int deviceId = 0;
                // Needs at least 62 bytes and builds a big-endian int from bytes 58 to 61. For
                // example, 00 00 01 02 gives 258; a first byte of 0x80 or more gives a negative
                // value, and a null or short record leaves 0.
                if (scanRecord != null && scanRecord.length > 61) {
                    deviceId = ((scanRecord[58] & 0xFF) << 24) + ((scanRecord[59] & 0xFF) << 16) + ((scanRecord[60] & 0xFF) << 8) + (scanRecord[61] & 0xFF);
                }
                Log.d(TAG, "AD length=" + (scanRecord != null ? scanRecord.length : 0) + ", productId: " + deviceId);
                
                // When add returns true and the list is not yet shown, showList runs once for this
                // scan.
                if (devicesListAdapter.add(device, rssi, String.valueOf(deviceId))) {
                    if (!deviceListShown) {
                        deviceListShown = true;
                        connectDialog.showList();
                    }
                }
        }
    }
    
    private void stopScan() {
        // Passing 3 stops both scan types whatever scanType started the scan; with no scan running
        // this is a no-op.
        scanDevices(false, 3);
        unregisterBrEdrScanReceiver();
        if (connectDialog != null) {
            // Tells the dialog the scan ended, whether from a timeout, a connect or an exit.
            connectDialog.stopRefresh();
        }
    }

    private void registerBrEdrScanReceiver() {
        if (!isBrEdrScanRegistered) {
            isBrEdrScanRegistered = true;

            registerReceiver(brEdrScanReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }
    }

    private void unregisterBrEdrScanReceiver() {
        if (isBrEdrScanRegistered) {
            isBrEdrScanRegistered = false;

            unregisterReceiver(brEdrScanReceiver);
        }
    }

}
