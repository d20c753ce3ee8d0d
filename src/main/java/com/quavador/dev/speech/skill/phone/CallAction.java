package com.quavador.dev.speech.skill.phone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.quavador.dev.core.common.AppPermission;

import java.util.List;

/**
 * Dials a number with the system dialer. The caller checks CALL_PHONE first.
 */
class CallAction {

    private final Context context;

    CallAction(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Dials through the SIM at slotIndex (0 is the first) when the phone accounts can be read and
     * there is such a SIM; otherwise the dialer uses its default.
     */
    void call(String phone, int slotIndex) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AppPermission.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();
            if (slotIndex < accounts.size()) {
                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(slotIndex));
            }
        }
        context.startActivity(intent);
    }
}
