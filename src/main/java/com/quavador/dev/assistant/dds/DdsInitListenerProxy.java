package com.quavador.dev.assistant.dds;

import com.quavador.dui.dds.DDSInitListener;

import java.lang.ref.WeakReference;

/**
 * Hands DDS a weak link to the app's init listener, so that the SDK singleton does not keep it
 * alive.
 */
public class DdsInitListenerProxy implements DDSInitListener {
    private final WeakReference<DDSInitListener> listener;

    public DdsInitListenerProxy(DDSInitListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onInitComplete(boolean isFull) {
        DDSInitListener l = listener.get();
        if (l != null) l.onInitComplete(isFull);
    }

    @Override
    public void onError(int what, String msg) {
        DDSInitListener l = listener.get();
        if (l != null) l.onError(what, msg);
    }
}
