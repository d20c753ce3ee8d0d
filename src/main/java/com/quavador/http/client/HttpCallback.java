/*
 * Listener for HttpClient requests: onFailure receives an IOException, and onResponse receives the
 * HttpResponse.
 */
package com.quavador.http.client;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(HttpClient client, IOException exception);

    void onResponse(HttpClient client, HttpResponse response) throws IOException;
}
