// Stand-in for AppLovin MAX's MaxAdapterInitializationParameters (ad service, not served here): what MAX hands an adapter's initialize.
package com.applovin.mediation.adapter.parameters;

public class MaxAdapterInitializationParameters {
}
