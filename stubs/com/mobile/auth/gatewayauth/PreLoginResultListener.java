/*
 * Stand-in for the carrier one-click sign-in SDK (not served): the listener of preLogin.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String msg);
}
