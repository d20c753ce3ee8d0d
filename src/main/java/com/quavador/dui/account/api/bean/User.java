package com.quavador.dui.account.api.bean;

/**
 * A signed-in account as handed to AccountManager: user id, access token and refresh token
 * (remember-me auth), each token with its lifetime in seconds.
 */
public class User {
    private int userId;
    private TOKENBean TOKEN;
    private RmemauthBean rmemauth;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public TOKENBean getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(TOKENBean TOKEN) {
        this.TOKEN = TOKEN;
    }

    public RmemauthBean getRmemauth() {
        return rmemauth;
    }

    public void setRmemauth(RmemauthBean rmemauth) {
        this.rmemauth = rmemauth;
    }

    public static class TOKENBean {
        private int expire_in;
        private String value;

        public int getExpire_in() {
            return expire_in;
        }

        public void setExpire_in(int expire_in) {
            this.expire_in = expire_in;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The refresh token: an expiry and a value, as the access token.
     */
    public static class RmemauthBean extends TOKENBean {
    }
}
