package com.quavador.http.client;

/**
 * Asynchronous requests. Results arrive only through Callback2.
 */
public interface HttpClient {
    void get(String url, Callback2 callback);

    void post(String url, String content, Callback2 callback);

    void cancelAll();
}
