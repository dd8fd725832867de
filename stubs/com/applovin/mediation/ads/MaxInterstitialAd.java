// Stand-in for AppLovin MAX's MaxInterstitialAd (ad service, not served here): loads and shows one interstitial.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd<MaxAdListener> {
    private static MaxAd fill;
    private static MaxInterstitialAd latest;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
        latest = this;
    }

    /** A test's or example's own call: the ad later loads are filled with; null (the default) for no fill. */
    public static void setFill(MaxAd ad) {
        fill = ad;
    }

    /** The last one made, for a test to reach its listener. */
    public static MaxInterstitialAd getLatest() {
        return latest;
    }

    @Override
    MaxAd getFill() {
        return fill;
    }
}
