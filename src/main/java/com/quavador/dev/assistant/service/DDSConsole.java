package com.quavador.dev.assistant.service;

import ai.dui.sma.dds.AsrEngine;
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
 * The older generation's console of the dialog: starts, restarts and stops dialogs, one-shot
 * listening and speech on the DDS client ({@link DdsClient}), and tells DDS the device state.
 */
public class DDSConsole {
    private static final String TAG = "DDSConsole";

    private static final DDSConsole CONSOLE = new DDSConsole();

    /**
     * Set while a startListening recognition runs; cleared by its result or error.
     */
    private volatile boolean listening;

    public interface OnListeningCallback {
        /**
         * @param code 0 with the recognition result ({"text": ...}); non-zero with the error
         */
        void onResult(int code, String json);
    }

    public static DDSConsole getConsole() {
        return CONSOLE;
    }

    private DDSConsole() {
    }

    public void avatarClick() {
        DdsClient.get().avatarClick();
    }

    public void sendText(String text) {
        DdsClient.get().sendText(text);
    }

    public void stopDialog() {
        DdsClient.get().stopDialog();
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

    /**
     * Cancels a startListening recognition if one runs, otherwise stops the dialog.
     */
    public void stopListeningOrDialog() {
        if (listening) {
            listening = false;
            DdsClient.getAsrEngine().cancel();
        } else {
            DdsClient.get().stopDialog();
        }
    }

    /**
     * One recognition outside the dialog; its final result or error goes to the callback.
     */
    public void startListening(final OnListeningCallback callback) {
        listening = true;
        DdsClient.getAsrEngine().startListening(new AsrEngine.Callback() {
            @Override
            public void partialResults(String json) {
            }

            @Override
            public void finalResults(String json) {
                listening = false;
                callback.onResult(0, json);
            }

            @Override
            public void beginningOfSpeech() {
            }

            @Override
            public void endOfSpeech() {
            }

            @Override
            public void rmsChanged(float rmsdb) {
            }

            @Override
            public void error(String json) {
                listening = false;
                callback.onResult(-1, json);
            }
        });
    }

    public void stopSpeak() {
        DdsClient.getTtsEngine().shutup(null);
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
