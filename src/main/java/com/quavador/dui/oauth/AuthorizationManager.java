package com.quavador.dui.oauth;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OAuth token requests of the device against the authorisation server (OAuthSdk): a first grant
 * for product id, device serial and product key, then refreshes with the refresh token. The
 * latest tokens are kept here.
 */
public class AuthorizationManager {
    private static final AuthorizationManager INSTANCE = new AuthorizationManager();

    private final OkHttpClient client = new OkHttpClient();
    private volatile String accessToken;
    private volatile String refreshToken;

    public static AuthorizationManager getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Call requestToken(String productId, String deviceSsn, String productKey,
                             TokenListener listener) {
        FormBody body = new FormBody.Builder()
                .add("grant_type", "device")
                .add("client_id", String.valueOf(OAuthSdk.getClientId()))
                .add("scope", String.valueOf(OAuthSdk.getScope()))
                .add("product_id", productId)
                .add("device_ssn", deviceSsn)
                .add("product_key", productKey)
                .build();
        return post(body, listener);
    }

    public Call refreshToken(String token, TokenListener listener) {
        FormBody body = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("client_id", String.valueOf(OAuthSdk.getClientId()))
                .add("refresh_token", token)
                .build();
        return post(body, listener);
    }

    private Call post(FormBody body, final TokenListener listener) {
        Request request = new Request.Builder()
                .url(OAuthSdk.getAuthServer() + "/oauth/token")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    listener.onError(-1, e.getMessage());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(text);
                    if (!response.isSuccessful() || !json.has("access_token")) {
                        listener.onError(response.code(), json.optString("error", text));
                        return;
                    }
                    accessToken = json.getString("access_token");
                    refreshToken = json.optString("refresh_token", refreshToken);
                    listener.onSuccess(new TokenResult(accessToken, refreshToken,
                            json.optLong("expires_in")));
                } catch (JSONException e) {
                    listener.onError(response.code(), text);
                }
            }
        });
        return call;
    }
}
