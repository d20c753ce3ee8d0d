package com.quavador.dev.assistant.service.bluetooth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.provider.MediaStore;
import android.util.Log;

import com.quavador.dev.speech.skill.wallet.WalletFactory;

/**
 * What the earphone's quick command does on the phone: open the Alipay pay code, open the camera,
 * or switch the flashlight on and off.
 */
public class QuickCmdAction {
    private static final String TAG = "QuickCmdAction";

    private final Context context;
    private boolean flashLightOn;

    public QuickCmdAction(Context context) {
        this.context = context.getApplicationContext();
    }

    public void openAlipayQRCode() {
        // The voice skill's wallet: a null name is Alipay's.
        WalletFactory.getWallet(null, context).pay();
    }

    public void onCamera() {
        start(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    /**
     * Each call switches the torch of the first camera with a flash.
     */
    public void openFlashLight() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (flash != null && flash) {
                    manager.setTorchMode(id, !flashLightOn);
                    flashLightOn = !flashLightOn;
                    return;
                }
            }
            Log.w(TAG, "no camera with a flash");
        } catch (CameraAccessException | IllegalArgumentException e) {
            Log.e(TAG, "flashlight failed", e);
        }
    }

    private void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent);
        }
    }
}
