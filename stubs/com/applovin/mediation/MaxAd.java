// Stand-in for AppLovin MAX's MaxAd (ad service, not served here): the ad a network filled, as a test or example sets it.
package com.applovin.mediation;

public class MaxAd {
    private final String networkName;
    private final double revenue;

    /** revenue: what this one impression earns, in US dollars. */
    public MaxAd(String networkName, double revenue) {
        this.networkName = networkName;
        this.revenue = revenue;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }
}
