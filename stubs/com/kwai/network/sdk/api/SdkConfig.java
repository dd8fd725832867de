// Stand-in for the Kwai ads SDK's SdkConfig (ad service, not served here).
package com.kwai.network.sdk.api;

public class SdkConfig {
    private String appId;
    private String token;
    private String appName;
    private String appDomain;
    private String appStoreUrl;
    private KwaiInitCallback initCallback;

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public KwaiInitCallback getInitCallback() {
        return initCallback;
    }

    @Override
    public String toString() {
        return appId + "|" + token + "|" + appName + "|" + appDomain + "|" + appStoreUrl;
    }

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder token(String token) {
            config.token = token;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appDomain(String appDomain) {
            config.appDomain = appDomain;
            return this;
        }

        public Builder appStoreUrl(String appStoreUrl) {
            config.appStoreUrl = appStoreUrl;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setInitCallback(KwaiInitCallback initCallback) {
            config.initCallback = initCallback;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
