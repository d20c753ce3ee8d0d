package com.quavador.dui.oauth;

/**
 * Told the outcome of a token request.
 */
public interface TokenListener {
    void onSuccess(TokenResult result);

    void onError(int errorId, String error);
}
