package com.quavador.dui.account.user;

import ai.dui.xiaoting.pbsv.auth.user.UserInfo;

/**
 * Answer of the user query: {"code": "0", "message": "...", "data": {user}}. data is null when
 * the server refuses; code then says why.
 */
public class UserQueryResponse {
    private String code;
    private String message;
    private UserInfo data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getData() {
        return data;
    }
}
