// Stand-in for the Kwai ads SDK's SdkConfig (ad service, not served here): the app's ids and the init callback.
package com.kwai.network.sdk.api;

public class SdkConfig {
    private final Builder builder;

    private SdkConfig(Builder builder) {
        this.builder = builder;
    }

    public String getAppId() {
        return builder.appId;
    }

    public String getToken() {
        return builder.token;
    }

    public KwaiInitCallback getInitCallback() {
        return builder.initCallback;
    }

    @Override
    public String toString() {
        return builder.appId + "|" + builder.token + "|" + builder.appName + "|" + builder.appDomain + "|" + builder.appStoreUrl;
    }

    public static class Builder {
        private String appId;
        private String token;
        private String appName;
        private String appDomain;
        private String appStoreUrl;
        private KwaiInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appDomain(String appDomain) {
            this.appDomain = appDomain;
            return this;
        }

        public Builder appStoreUrl(String appStoreUrl) {
            this.appStoreUrl = appStoreUrl;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setInitCallback(KwaiInitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
