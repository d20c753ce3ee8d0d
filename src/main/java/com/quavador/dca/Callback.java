package com.quavador.dca;

/**
 * Result of a content request, delivered on the main thread: the data, or the server's error code
 * and message (code -1 when the server could not be reached or answered nothing readable).
 */
public interface Callback<T> {

    void onSuccess(T t);

    void onFailure(int code, String message);
}
