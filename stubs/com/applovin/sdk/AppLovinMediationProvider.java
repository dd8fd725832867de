// Stand-in for AppLovin's AppLovinMediationProvider (ad service, not served here).
package com.applovin.sdk;

public class AppLovinMediationProvider {
    public static final String MAX = "max";
}
