package com.quavador.dev.assistant.dds;

import com.quavador.dui.dds.update.DDSUpdateListener;

import java.lang.ref.WeakReference;

/**
 * Hands the DDS updater a weak link to the app's update listener.
 */
public class DdsUpdateListenerProxy implements DDSUpdateListener {
    private final WeakReference<DDSUpdateListener> listener;

    public DdsUpdateListenerProxy(DDSUpdateListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onUpdateFound(String url) {
        DDSUpdateListener l = listener.get();
        if (l != null) l.onUpdateFound(url);
    }

    @Override
    public void onDownloadProgress(float progress) {
        DDSUpdateListener l = listener.get();
        if (l != null) l.onDownloadProgress(progress);
    }

    @Override
    public void onUpdateFinish() {
        DDSUpdateListener l = listener.get();
        if (l != null) l.onUpdateFinish();
    }

    @Override
    public void onUpgrade(String version) {
        DDSUpdateListener l = listener.get();
        if (l != null) l.onUpgrade(version);
    }

    @Override
    public void onError(int what, String msg) {
        DDSUpdateListener l = listener.get();
        if (l != null) l.onError(what, msg);
    }
}
