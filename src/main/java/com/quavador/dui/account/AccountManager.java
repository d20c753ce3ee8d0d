package com.quavador.dui.account;

import com.quavador.dui.account.api.bean.User;

/**
 * Holds the tokens of the signed-in account for the account SDK's own requests. The screens hand
 * them over after each sign-in and at start.
 */
public class AccountManager {
    private static volatile AccountManager instance;
    private volatile User user;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public void storeToken(User user) {
        this.user = user;
    }

    /**
     * @return the access token, or null before storeToken
     */
    public String getAccessToken() {
        User u = user;
        return u == null || u.getTOKEN() == null ? null : u.getTOKEN().getValue();
    }

    /**
     * @return the refresh (remember-me) token, or null before storeToken
     */
    public String getRmemAuth() {
        User u = user;
        return u == null || u.getRmemauth() == null ? null : u.getRmemauth().getValue();
    }

    public long getUserId() {
        User u = user;
        return u == null ? 0 : u.getUserId();
    }
}
