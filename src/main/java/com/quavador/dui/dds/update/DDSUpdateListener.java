package com.quavador.dui.dds.update;

/**
 * Told the course of a resource update: found (with its url), download progress (0..1),
 * finished, an SDK upgrade needed (with its version), or an error.
 */
public interface DDSUpdateListener {
    void onUpdateFound(String url);

    void onDownloadProgress(float progress);

    void onUpdateFinish();

    void onUpgrade(String version);

    void onError(int what, String msg);
}
