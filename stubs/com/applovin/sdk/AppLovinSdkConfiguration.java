// Stand-in for AppLovin's AppLovinSdkConfiguration (ad service, not served here): what the SDK learnt at start.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    private final String countryCode;

    AppLovinSdkConfiguration(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
