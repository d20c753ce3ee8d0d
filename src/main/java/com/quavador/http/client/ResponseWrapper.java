/*
 * Adapts an OkHttp Response to HttpResponse and tolerates a missing response or body.
 */
package com.quavador.http.client;

import java.io.IOException;

import okhttp3.Response;

public class ResponseWrapper implements HttpResponse {

    private Response response;

    public ResponseWrapper(Response response) {
        this.response = response;
    }

    @Override
    public int getCode() {
        // Zero stands for a missing response.
        return response == null ? 0 : response.code();
    }

    @Override
    public String getBody() {
        String body = null;
        try {
            // The body stream is consumed by reading it, so callers should keep the returned
            // string. A read error is logged and yields null.
            body =
                response == null || response.body() == null ? body : response.body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }
}
