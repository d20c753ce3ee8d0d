/*
 * Stand-in for the carrier one-click sign-in SDK (not served). No carrier network is here, so
 * one-click sign-in answers "unavailable", unless a run or test hands in the carrier's token with
 * setCarrierToken (e.g. standin.account.AccountServer.carrierToken(phone)); then it answers with
 * that token. Answers reach the listener on the main thread.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "8000";
    public static final String CODE_UNAVAILABLE = "-1";
    private static final String VENDOR = "stand-in";

    private static volatile String carrierToken;
    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    /**
     * The token the carrier would issue for this phone's SIM; null makes one-click unavailable.
     */
    public static void setCarrierToken(String token) {
        carrierToken = token;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public InitResult checkAuthEnvEnable() {
        return new InitResult(carrierToken != null);
    }

    public void preLogin(int timeoutSeconds, PreLoginResultListener preLoginListener) {
        boolean available = carrierToken != null;
        mainHandler.post(() -> {
            if (available) {
                preLoginListener.onTokenSuccess(VENDOR);
            } else {
                preLoginListener.onTokenFailed(VENDOR, "one-click sign-in is not available");
            }
        });
    }

    /** The stand-in shows no authorization page, so the config is not kept. */
    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void getLoginToken(int timeoutMillis) {
        TokenRet ret = new TokenRet();
        String token = carrierToken;
        if (token != null) {
            ret.setCode(CODE_SUCCESS);
            ret.setToken(token);
            ret.setMsg("success");
        } else {
            ret.setCode(CODE_UNAVAILABLE);
            ret.setMsg("one-click sign-in is not available");
        }
        TokenResultListener target = listener;
        String json = JSON.toJSONString(ret);
        mainHandler.post(() -> {
            if (token != null) {
                target.onTokenSuccess(json);
            } else {
                target.onTokenFailed(json);
            }
        });
    }

    /**
     * The stand-in shows no authorization page, so there is no loading state or page to close.
     */
    public void hideLoginLoading() {
    }

    public void quitAuthActivity() {
    }

    public void onDestroy() {
        listener = null;
    }
}
