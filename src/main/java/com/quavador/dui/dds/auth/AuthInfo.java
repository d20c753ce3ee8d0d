package com.quavador.dui.dds.auth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An authorisation code obtained by the user's sign-in, with what exchanging it needs.
 */
public class AuthInfo {
    private String authCode;
    private String userId;
    private String clientId;
    private String codeVerifier;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("authCode", authCode);
            json.put("userId", userId);
            json.put("clientId", clientId);
            json.put("codeVerifier", codeVerifier);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
