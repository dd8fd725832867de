// Stand-in for AppLovin's AppLovinSdkInitializationConfigurationImpl (ad service, not served here): an initialize's SDK key and mediation provider.
package com.applovin.impl.sdk;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public class AppLovinSdkInitializationConfigurationImpl implements AppLovinSdkInitializationConfiguration {
    private final String sdkKey;
    private final String mediationProvider;

    private AppLovinSdkInitializationConfigurationImpl(BuilderImpl builder) {
        sdkKey = builder.sdkKey;
        mediationProvider = builder.mediationProvider;
    }

    @Override
    public String getSdkKey() {
        return sdkKey;
    }

    @Override
    public String getMediationProvider() {
        return mediationProvider;
    }

    public static class BuilderImpl {
        private final String sdkKey;
        private String mediationProvider;

        public BuilderImpl(String sdkKey, Context context) {
            this.sdkKey = sdkKey;
        }

        public BuilderImpl setMediationProvider(String mediationProvider) {
            this.mediationProvider = mediationProvider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfigurationImpl(this);
        }
    }
}
