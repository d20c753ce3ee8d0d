package ai.dui.xiaoting.pbsv.auth.auth;

/**
 * A fresh access token, delivered on the main thread.
 */
public interface TokenCallback {
    void onSuccess(String token);

    void onError(String errorCode, String errorMessage);
}
