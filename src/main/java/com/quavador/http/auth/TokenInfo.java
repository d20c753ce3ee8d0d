/*
 * Pairs a token string with its expiresIn value. Both are set in the constructor and exposed only
 * through getters.
 */
package com.quavador.http.auth;

public class TokenInfo {
    private String token;
    private long expiresIn;

    public TokenInfo(String token, long expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
