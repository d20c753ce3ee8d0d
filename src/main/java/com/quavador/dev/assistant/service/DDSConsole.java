package com.quavador.dev.assistant.service;

import ai.dui.sma.dds.DdsClient;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dui.dds.agent.ContextIntent;

import org.json.JSONObject;

/**
 * The older generation's console of the dialog: starts, restarts and stops dialogs on the DDS
 * client ({@link DdsClient}), and tells DDS the device state.
 */
public class DDSConsole {
    private static final String TAG = "DDSConsole";

    private static final DDSConsole CONSOLE = new DDSConsole();

    public static DDSConsole getConsole() {
        return CONSOLE;
    }

    private DDSConsole() {
    }

    public void avatarClick() {
        DdsClient.get().avatarClick();
    }

    /**
     * Ends the running dialog and starts a new one, greeting with the given words if any.
     */
    public void restartDialog(String greet) {
        DdsClient.get().stopDialog();
        if (TextUtils.isEmpty(greet)) {
            DdsClient.get().avatarClick();
        } else {
            DdsClient.get().avatarClick(greet);
        }
    }

    public void stopListeningOrDialog() {
        DdsClient.get().stopDialog();
    }

    /**
     * Tells DDS whether the screen is open (interactive and not locked): product context "status".
     */
    public void uploadDeviceInfo() {
        Context context = SmaApplication.getApplication();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean screenOpen = pm.isInteractive() && !km.isKeyguardLocked();
        Log.d(TAG, "Device info, screen open: " + screenOpen);
        try {
            JSONObject json = new JSONObject();
            json.put("screen", screenOpen ? "open" : "close");
            DdsClient.get().updateProductContext(new ContextIntent("status", json));
        } catch (Exception e) {
            Log.e(TAG, "Update device info failure: " + e.getMessage());
        }
    }
}
