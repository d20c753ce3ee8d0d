package ai.dui.xiaoting.pbsv.auth.auth;

/**
 * The codes the dialog service signs the user in with, delivered on the main thread.
 */
public interface AuthInfoCallback {
    void onSuccess(String verifyCode, String authCode);

    void onFailure(String error);
}
