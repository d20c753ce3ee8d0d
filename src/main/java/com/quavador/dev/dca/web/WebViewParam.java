/*
 * Carries the settings for one DCA web page as an immutable Serializable, built through Builder
 * and passed in fragment arguments under the webViewParam key. Builder fields start null except
 * isHideTitle, which starts false; build copies them into a new object, so one Builder can build
 * several params.
 */
package com.quavador.dev.dca.web;

import java.io.Serializable;

public class WebViewParam implements Serializable {
    private String productId;
    private String deviceId;
    private WebType webType;
    private String productVersion;
    private String aliasKey;
    private boolean isHideTitle;
    private String userId;
    private String token;

    /**
     * Copies every Builder field once; the object has no setters afterwards.
     */
    private WebViewParam(Builder builder) {
        productId = builder.productId;
        deviceId = builder.deviceId;
        webType = builder.webType;
        productVersion = builder.productVersion;
        aliasKey = builder.aliasKey;
        isHideTitle = builder.isHideTitle;
        userId = builder.userId;
        token = builder.token;
    }

    public String getProductId() {
        return productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public WebType getWebType() {
        return webType;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getAliasKey() {
        return aliasKey;
    }

    public boolean isHideTitle() {
        return isHideTitle;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Leaves out aliasKey, hideTitle, userId and token.
        return "WebViewParam{" +
                ", productId='" + productId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", webType=" + webType +
                ", productVersion=" + productVersion +
                '}';
    }

    public static class Builder {
        private String productId;
        private String deviceId;
        private WebType webType;
        private String productVersion;
        private String aliasKey;
        private boolean isHideTitle = false;
        private String userId;
        private String token;

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /** DcaActivity names the device, but the pages take no device name: the value is not kept. */
        public Builder deviceName(String deviceName) {
            return this;
        }

        public Builder webType(WebType webType) {
            this.webType = webType;
            return this;
        }

        public Builder productVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        public Builder aliasKey(String aliasKey) {
            this.aliasKey = aliasKey;
            return this;
        }

        public Builder hideTitle(boolean isHideTitle) {
            this.isHideTitle = isHideTitle;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        /**
         * Checks no field: a missing webType reaches loadWebview as null, which matches no
         * template and gives an empty URL.
         */
        public WebViewParam build() {
            return new WebViewParam(this);
        }
    }
}
