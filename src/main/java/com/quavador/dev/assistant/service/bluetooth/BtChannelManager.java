/*
 * Process-wide singleton that turns Bluetooth SCO audio and headset voice recognition on and off
 * for a plain headset. The switch flag gates startSco and stopSco, started keeps a second start or
 * stop from repeating work, and hold, set by acquire and cleared by release, makes stopSco ignore
 * requests. Turning the switch off tears down voice recognition and SCO regardless of hold.
 */
package com.quavador.dev.assistant.service.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class BtChannelManager {
    private static final String TAG = "BtChannelManager";

    private static volatile BtChannelManager instance;

    /**
     * Double-checked locking on the volatile field; only the first caller's context is used, to
     * fetch the AudioManager, and later contexts are ignored.
     */
    public static BtChannelManager get(Context context) {
        if (null == instance) {
            synchronized (BtChannelManager.class) {
                if (null == instance) {
                    instance = new BtChannelManager(context);
                }
            }
        }
        return instance;
    }

    private boolean switchEnabled;
    private final AudioManager audioManager;
    private boolean hold = false;
    private boolean started = false;
    private BluetoothHeadset scoHeadset;
    private BluetoothDevice scoDevice;

    private BtChannelManager(Context ctx) {
        audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setSwitchEnabled(boolean enabled) {
        if (!enabled) {
            // Voice recognition is stopped only on the pair stored by a start that took effect.
            if (started && null != scoHeadset && null != scoDevice) {
                scoHeadset.stopVoiceRecognition(scoDevice);
            }
            started = false;
            // SCO is closed if it is on at all, even when this manager did not open it.
            if (audioManager.isBluetoothScoOn()) {
                Log.d(TAG, "disable switch, close sco");
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
        }
        switchEnabled = enabled;
        Log.d(TAG, "set switch enabled: " + enabled);
    }

    public void startSco(BluetoothHeadset headset, BluetoothDevice device) {
        Log.d(TAG, "start sco, " + switchEnabled);
        if (!switchEnabled) {
            return;
        }
        if (null == headset || null == device) {
            Log.i(TAG, "param is null");
            return;
        }
        // A repeated start is a no-op, so the headset and device from the first start stay stored.
        if (started) {
            return;
        }
        started = true;
        scoHeadset = headset;
        scoDevice = device;

        // If SCO is already on, it is reset first so the start below begins from a closed link.
        if (audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }

        audioManager.setBluetoothScoOn(true);
        audioManager.startBluetoothSco();

        headset.startVoiceRecognition(device);
    }

    public void stopSco(BluetoothHeadset headset, BluetoothDevice device) {
        Log.d(TAG, "stop sco, " + switchEnabled);
        if (!switchEnabled) {
            return;
        }
        // While held, started stays true, so a stop is needed after release to close SCO.
        if (hold) {
            Log.d(TAG, "hold sco, ignore");
            return;
        }
        if (!started) {
            return;
        }
        started = false;

        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);

        // Uses the pair passed in, not the stored scoHeadset and scoDevice.
        if (null != headset && null != device) {
            headset.stopVoiceRecognition(device);
        }
    }

    public void acquire() {
        Log.d(TAG, "acquire sco");
        hold = true;
    }

    public void release() {
        Log.d(TAG, "release sco");
        hold = false;
    }

}
