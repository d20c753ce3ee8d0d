/*
 * Minimal response view exposing the status code and the body as a string.
 */
package com.quavador.http.client;

public interface HttpResponse {
    int getCode();

    String getBody();
}
