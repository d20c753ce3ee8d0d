package com.quavador.dev.speech.skill.phone;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.quavador.dev.speech.skill.phone.modul.CallLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the system call log, newest record first.
 */
class CallLogProvider {

    private final ContentResolver resolver;

    CallLogProvider(Context context) {
        this.resolver = context.getContentResolver();
    }

    List<CallLog> queryCallLog() {
        List<CallLog> result = new ArrayList<>();
        Cursor c = resolver.query(android.provider.CallLog.Calls.CONTENT_URI,
                new String[]{android.provider.CallLog.Calls.CACHED_NAME, android.provider.CallLog.Calls.NUMBER,
                        android.provider.CallLog.Calls.TYPE, android.provider.CallLog.Calls.DATE},
                null, null, android.provider.CallLog.Calls.DATE + " DESC");
        if (c == null) {
            return result;
        }
        try {
            while (c.moveToNext()) {
                CallLog callLog = new CallLog();
                callLog.setName(c.getString(0));
                callLog.setPhone(c.getString(1));
                callLog.setType(c.getInt(2));
                callLog.setDate(c.getLong(3));
                result.add(callLog);
            }
        } finally {
            c.close();
        }
        return result;
    }
}
