package com.quavador.dev.assistant.dds;

/**
 * What sign-in hands to DDS so that the device is authorised for the user: the authorisation
 * code with its code verifier, the client id it was issued to and the user id.
 */
public class AuthInformation {
    private String userId;
    private String clientId;
    private String verifyCode;
    private String authCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
