/*
 * Fetches the signed-in user's profile over HTTP and reports the result to a single listener.
 * queryUser fills the user id into AccountConstants.ACCOUNT_INFO_API, adds the access token and
 * app id as headers, and enqueues the request on AccountSdk's shared client, so
 * AccountSdk.initialize must have run first. Results arrive on OkHttp's callback thread through
 * onUserResult or onError. A cancelled call reports nothing, and cancelQueryUser reaches only the
 * most recently started query.
 */
package com.quavador.dui.account.user;

import android.text.TextUtils;
import android.util.Log;

import com.quavador.dui.account.AccountConstants;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.AccountSdk;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class QuavaDorUserManager {
    /**
     * Double-checked locking: volatile stops another thread from seeing a partly built instance.
     */
    private static volatile QuavaDorUserManager instance;
    /**
     * The listener is read when the callback runs, so one set after queryUser still gets that
     * result; while it is null, results are dropped.
     */
    private UserListener listener;
    private Call call;

    private QuavaDorUserManager() {

    }

    public static QuavaDorUserManager getInstance() {
        if (instance == null) {
            synchronized (QuavaDorUserManager.class) {
                if (instance == null) {
                    instance = new QuavaDorUserManager();
                }
            }
        }
        return instance;
    }


    /**
     * 取消用户信息查询
     */
    public void cancelQueryUser(){
        if(call!=null){
            call.cancel();
        }
    }
    /**
     * Cancels the pending query and drops the singleton, so the next getInstance builds a fresh
     * manager with no listener.
     */
    public   void destroy(){
        cancelQueryUser();
        instance = null ;
    }
    public void queryUser() {
        Log.d("QuavaDorUserManager", "queryUser");
        AccountManager accountManager =  AccountManager.getInstance();
        String accessToken = accountManager.getAccessToken();
        if(TextUtils.isEmpty(accessToken)){
            accessToken = "123";
        }
        long userId = accountManager.getUserId();
        Log.d("QuavaDorUserManager", " userId "+userId);
        Log.d("QuavaDorUserManager", "rmemauth");
        // Every occurrence of %userId% is replaced by the decimal id; for example, 42 is inserted
        // as 42.
        String url = AccountConstants.ACCOUNT_INFO_API.replace("%userId%",""+userId);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization",accessToken)
                .addHeader("Auth-token",AccountSdk.getAppId())
                .build();
        // Replaces the stored call without cancelling the previous one, so an earlier query can
        // still deliver its own result.
        call = AccountSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("QuavaDorUserManager", "onFailure " + e.getMessage());
                 // Cancelling makes OkHttp fail the call with an IOException; this check keeps a
                 // deliberate cancel from being reported as error 1.
                 if(call.isCanceled()){
                     Log.d("QuavaDorUserManager","user cancelled");
                 }else if (listener != null) {
                     listener.onError(1, e.getMessage());
                 }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("QuavaDorUserManager", "onResponse " + response);
                Log.d("QuavaDorUserManager", "headers " + response.headers().toString());
                // isSuccessful covers 200 to 299, but only 200 reads the body; other 2xx codes
                // such as 204 close the response and report that code and its message.
                if (response.isSuccessful()) {
                    int code = response.code();
                    Log.d("QuavaDorUserManager", "response.code()==" + code);
                    if (code == 200) {
                        String body;
                        try {
                            // Reading consumes and closes the body; a read failure goes through
                            // onFailure, so the listener gets error 1, or nothing if the call was
                            // cancelled.
                            body = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        Log.d("QuavaDorUserManager", "body : " + body);
                        UserQueryResponse userResponse = new Gson().fromJson(body, UserQueryResponse.class);
                        if (userResponse != null) {
                            // A present data object counts as success; without it, the server's
                            // own code and message are forwarded.
                            QuavaDorUserInfo quavaDorUserInfo = userResponse.getData();
                            if (quavaDorUserInfo != null) {
                                if (listener != null) {
                                    listener.onUserResult(quavaDorUserInfo);
                                }
                            } else {
                                Log.e("QuavaDorUserManager", "code : " + userResponse.getCode() + " messgae : " + userResponse.getMessage());
                                if (listener != null) {
                                    // A missing or non-numeric getCode is reported as error
                                    // code 1.
                                    int errorCode;
                                    try {
                                        // For example, a code of "1003" is reported as 1003.
                                        errorCode = Integer.parseInt(userResponse.getCode());
                                    } catch (NumberFormatException ex) {
                                        errorCode = 1;
                                    }
                                    listener.onError(errorCode, userResponse.getMessage());
                                }
                            }
                        } else {
                            // empty body: no parsed response to read code and message from
                            Log.e("QuavaDorUserManager", "code : " + code + " messgae : " + response.message());
                            if (listener != null) {
                                listener.onError(code, response.message());
                            }
                        }
                    } else {
                        response.close();
                        if (listener != null) {
                            listener.onError(code, response.message());
                        }
                    }
                } else {
                    // For a non-2xx reply, the body is closed unread and the error code is always
                    // 1, with the HTTP status put in front of the message; for example, 404 and
                    // Not Found give "404Not Found".
                    response.close();
                    if (listener != null) {
                        listener.onError(1, response.code() + response.message());
                    }
                }
            }
        });
    }

    public void setListener(UserListener listener) {
        this.listener = listener;
    }

}
