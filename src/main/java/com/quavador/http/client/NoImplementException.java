package com.quavador.http.client;

import java.io.IOException;

/**
 * As an IOException it can be passed to HttpCallback.onFailure.
 */
public class NoImplementException extends IOException {
    public NoImplementException() {
        super();
    }

    public NoImplementException(String msg) {
        super(msg);
    }
}
