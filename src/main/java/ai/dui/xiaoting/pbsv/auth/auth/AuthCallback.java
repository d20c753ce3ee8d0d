package ai.dui.xiaoting.pbsv.auth.auth;

/**
 * Result of a sign-in request (code sent, logged in), delivered on the main thread.
 */
public interface AuthCallback {
    void onSuccess();

    /**
     * @param errorCode the account server's code; "-6" for a third-party account that is bound to
     *                  no user
     */
    void onError(String errorCode, String errorMessage);
}
