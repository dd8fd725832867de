// Stand-in for AppLovin MAX's MaxAdapterInitializationParameters (ad service, not served here).
package com.applovin.mediation.adapter.parameters;

public class MaxAdapterInitializationParameters {
}
