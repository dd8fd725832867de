// Stand-in for AppLovin MAX's MaxRewardedAd (ad service, not served here): one rewarded ad per ad unit id.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd<MaxRewardedAdListener> {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private static MaxAd fill;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    /** A test's or example's own call: the ad later loads are filled with; null (the default) for no fill. */
    public static void setFill(MaxAd ad) {
        fill = ad;
    }

    @Override
    MaxAd getFill() {
        return fill;
    }

    /** Watched to the end: the unit's reward (none set up here). */
    @Override
    void onWatched(MaxRewardedAdListener listener, MaxAd ad) {
        listener.onUserRewarded(ad, MaxReward.create(0, ""));
    }

    @Override
    public void destroy() {
        super.destroy();
        INSTANCES.remove(adUnitId);
    }
}
