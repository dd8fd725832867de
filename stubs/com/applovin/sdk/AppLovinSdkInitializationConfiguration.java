// Stand-in for AppLovin's AppLovinSdkInitializationConfiguration (ad service, not served here): the SDK key and mediation provider an initialize uses.
package com.applovin.sdk;

public interface AppLovinSdkInitializationConfiguration {
    String getSdkKey();

    String getMediationProvider();
}
