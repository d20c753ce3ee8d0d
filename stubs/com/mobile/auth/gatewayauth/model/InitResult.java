/*
 * Stand-in for the carrier one-click sign-in SDK (not served): whether one-click sign-in can run
 * on this network.
 */
package com.mobile.auth.gatewayauth.model;

public class InitResult {
    private final boolean can4GAuth;

    public InitResult(boolean can4GAuth) {
        this.can4GAuth = can4GAuth;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }
}
