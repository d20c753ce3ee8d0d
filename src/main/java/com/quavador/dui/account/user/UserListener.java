package com.quavador.dui.account.user;

/**
 * Result of QuavaDorUserManager.queryUser, called on OkHttp's worker thread.
 */
public interface UserListener {
    void onUserResult(QuavaDorUserInfo userInfo);

    void onError(int code, String message);
}
