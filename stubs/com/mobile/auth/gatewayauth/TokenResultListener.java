/*
 * Stand-in for the carrier one-click sign-in SDK (not served): the listener of getLoginToken.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    /**
     * @param ret a TokenRet as JSON, code "8000" with the token
     */
    void onTokenSuccess(String ret);

    /**
     * @param ret a TokenRet as JSON with the failure code and message
     */
    void onTokenFailed(String ret);
}
