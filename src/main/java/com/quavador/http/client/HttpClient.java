package com.quavador.http.client;

/**
 * Asynchronous requests. Results arrive only through HttpCallback.
 */
public interface HttpClient {
    void get(String url, HttpCallback callback);

    void post(String url, String content, HttpCallback callback);

    void cancelAll();
}
