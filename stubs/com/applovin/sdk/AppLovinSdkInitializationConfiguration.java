// Stand-in for AppLovin's AppLovinSdkInitializationConfiguration (ad service, not served here).
package com.applovin.sdk;

public interface AppLovinSdkInitializationConfiguration {
    String getSdkKey();

    String getMediationProvider();
}
