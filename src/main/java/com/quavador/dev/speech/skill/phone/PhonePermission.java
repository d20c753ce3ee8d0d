package com.quavador.dev.speech.skill.phone;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds the runtime permissions that each phone job needs.
 */
final class PhonePermission {

    static boolean hasCallPhone(Context context) {
        return granted(context, Manifest.permission.CALL_PHONE);
    }

    static boolean hasReadCallLog(Context context) {
        return granted(context, Manifest.permission.READ_CALL_LOG);
    }

    static boolean hasReadContact(Context context) {
        return granted(context, Manifest.permission.READ_CONTACTS);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
