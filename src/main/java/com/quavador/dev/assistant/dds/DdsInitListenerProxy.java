package com.quavador.dev.assistant.dds;

import android.content.Context;
import android.content.Intent;

import com.quavador.dui.dds.DDSInitListener;

import java.lang.ref.WeakReference;

/**
 * Hands DDS a weak link to the app's init listener, and after each completed init tells the app
 * that the dialog core is ready (ACTION_DDS_INIT, to this package), which the splash screen, the
 * voice-command screen and the dialog UI wait for.
 */
public class DdsInitListenerProxy implements DDSInitListener {
    static final String ACTION_DDS_INIT = "app.intent.action.ACTION_DDS_INIT";

    private final WeakReference<DDSInitListener> listener;

    public DdsInitListenerProxy(DDSInitListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onInitComplete(boolean isFull) {
        DDSInitListener l = listener.get();
        if (l != null) l.onInitComplete(isFull);
        Context context = DuiDialogMainProcessService.get().getContext();
        Intent intent = new Intent(ACTION_DDS_INIT);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onError(int what, String msg) {
        DDSInitListener l = listener.get();
        if (l != null) l.onError(what, msg);
    }
}
