package ai.dui.xiaoting.pbsv.auth.auth;

/**
 * Result of a bind, unbind or bind-status request, delivered on the main thread. For the status,
 * onSuccess means bound.
 */
public interface BindCallback {
    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}
