package ai.dui.xiaoting.pbsv.auth.user;

/**
 * Result of a user query, delivered on the main thread.
 */
public interface UserInfoCallback {
    void onSuccess(UserInfo userInfo);

    void onError(String errorCode, String errorMessage);
}
