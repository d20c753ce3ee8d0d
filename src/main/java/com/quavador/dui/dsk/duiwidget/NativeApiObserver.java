package com.quavador.dui.dsk.duiwidget;

/**
 * Receives the native api queries ("native://" topics) it was subscribed to.
 */
public interface NativeApiObserver {

    void onQuery(String api, String params);

}
