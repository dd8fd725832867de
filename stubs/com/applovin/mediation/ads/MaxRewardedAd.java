// Stand-in for AppLovin MAX's MaxRewardedAd (ad service, not served here): one rewarded ad per ad unit id.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private static MaxAd fill;

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener listener;
    private MaxAd readyAd;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd instance = INSTANCES.get(adUnitId);
        if (instance == null) {
            instance = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, instance);
        }
        return instance;
    }

    /** A test's or example's own call: the ad later loads are filled with; null (the default) for no fill. */
    public static void setFill(MaxAd ad) {
        fill = ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public MaxRewardedAdListener getListener() {
        return listener;
    }

    public void loadAd() {
        MaxAd filled = fill;
        handler.post(() -> {
            if (filled == null) {
                listener.onAdLoadFailed(adUnitId, MaxError.noFill());
                return;
            }
            readyAd = filled;
            listener.onAdLoaded(filled);
        });
    }

    public boolean isReady() {
        return readyAd != null;
    }

    /** Displays the ready ad, which the viewer watches to the end (the unit's reward) and closes. */
    public void showAd(Activity activity) {
        MaxAd shown = readyAd;
        readyAd = null;
        if (shown == null) {
            return;
        }
        handler.post(() -> {
            listener.onAdDisplayed(shown);
            listener.onUserRewarded(shown, MaxReward.create(0, ""));
            listener.onAdHidden(shown);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        readyAd = null;
        INSTANCES.remove(adUnitId);
    }
}
