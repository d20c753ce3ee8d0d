/*
 * Stand-in for the carrier one-click sign-in SDK (not served): the look of its authorization
 * page. The stand-in shows no page, so the values are only kept.
 */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    private final int navTextSize;
    private final boolean privacyState;
    private final boolean checkboxHidden;
    private final int statusBarColor;
    private final String[] privacyOne;
    private final String[] privacyTwo;

    private AuthUIConfig(Builder builder) {
        navTextSize = builder.navTextSize;
        privacyState = builder.privacyState;
        checkboxHidden = builder.checkboxHidden;
        statusBarColor = builder.statusBarColor;
        privacyOne = builder.privacyOne;
        privacyTwo = builder.privacyTwo;
    }

    public static class Builder {
        private int navTextSize;
        private boolean privacyState;
        private boolean checkboxHidden;
        private int statusBarColor;
        private String[] privacyOne;
        private String[] privacyTwo;

        public Builder setNavTextSize(int size) {
            navTextSize = size;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            checkboxHidden = hidden;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyOne = new String[]{name, url};
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            privacyTwo = new String[]{name, url};
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
