// Stand-in for AppLovin's AppLovinSdkInitializationConfigurationImpl (ad service, not served here).
package com.applovin.impl.sdk;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

/**
 * BuilderImpl fills in the key and provider of one configuration and build returns it; the context
 * argument is dropped.
 */
public class AppLovinSdkInitializationConfigurationImpl implements AppLovinSdkInitializationConfiguration {
    private String sdkKey;
    private String mediationProvider;

    @Override
    public String getSdkKey() {
        return sdkKey;
    }

    @Override
    public String getMediationProvider() {
        return mediationProvider;
    }

    public static class BuilderImpl {
        private final AppLovinSdkInitializationConfigurationImpl configuration = new AppLovinSdkInitializationConfigurationImpl();

        public BuilderImpl(String sdkKey, Context context) {
            configuration.sdkKey = sdkKey;
        }

        public BuilderImpl setMediationProvider(String mediationProvider) {
            configuration.mediationProvider = mediationProvider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return configuration;
        }
    }
}
