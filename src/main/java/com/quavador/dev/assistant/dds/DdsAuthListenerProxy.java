package com.quavador.dev.assistant.dds;

import com.quavador.dui.dds.DDSAuthListener;

import java.lang.ref.WeakReference;

/**
 * Hands DDS a weak link to the app's auth listener, so that the SDK singleton does not keep it
 * alive.
 */
public class DdsAuthListenerProxy implements DDSAuthListener {
    private final WeakReference<DDSAuthListener> listener;

    public DdsAuthListenerProxy(DuiAuthListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onAuthSuccess() {
        DDSAuthListener l = listener.get();
        if (l != null) l.onAuthSuccess();
    }

    @Override
    public void onAuthFailed(String errId, String error) {
        DDSAuthListener l = listener.get();
        if (l != null) l.onAuthFailed(errId, error);
    }
}
