package com.quavador.dev.speech.skill.phone;

import android.Manifest;
import android.content.Context;

import com.quavador.dev.core.common.AppPermission;

/**
 * Whether the app holds the runtime permissions that each phone job needs.
 */
final class PhonePermission {

    static boolean hasCallPhone(Context context) {
        return AppPermission.hasPermissions(context, Manifest.permission.CALL_PHONE);
    }

    static boolean hasReadCallLog(Context context) {
        return AppPermission.hasPermissions(context, Manifest.permission.READ_CALL_LOG);
    }

    static boolean hasReadContact(Context context) {
        return AppPermission.hasPermissions(context, Manifest.permission.READ_CONTACTS);
    }
}
