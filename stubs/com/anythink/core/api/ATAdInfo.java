// Stand-in for TopOn's ATAdInfo (ad service, not served here): the filled ad's network, eCPM, show id and country, as a test or example sets them.
package com.anythink.core.api;

public class ATAdInfo {
    private final String networkName;
    private final double ecpm;
    private final String showId;
    private final String country;

    /** ecpm: per thousand impressions, in US dollars. */
    public ATAdInfo(String networkName, double ecpm, String showId, String country) {
        this.networkName = networkName;
        this.ecpm = ecpm;
        this.showId = showId;
        this.country = country;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getShowId() {
        return showId;
    }

    public String getCountry() {
        return country;
    }
}
