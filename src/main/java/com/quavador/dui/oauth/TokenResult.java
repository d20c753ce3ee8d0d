package com.quavador.dui.oauth;

/**
 * Tokens granted by the authorisation server; expire is the lifetime in seconds.
 */
public class TokenResult {
    private final String accessToken;
    private final String refreshToken;
    private final long expire;

    public TokenResult(String accessToken, String refreshToken, long expire) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expire = expire;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpire() {
        return expire;
    }
}
