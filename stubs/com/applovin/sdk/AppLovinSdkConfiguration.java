// Stand-in for AppLovin's AppLovinSdkConfiguration (ad service, not served here).
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
