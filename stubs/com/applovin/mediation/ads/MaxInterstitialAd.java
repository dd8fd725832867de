// Stand-in for AppLovin MAX's MaxInterstitialAd (ad service, not served here): loads and shows one interstitial.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private static MaxAd fill;
    private static MaxInterstitialAd latest;

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAd readyAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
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

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public MaxAdListener getListener() {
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

    /** Displays the ready ad, which the viewer then closes. */
    public void showAd(Activity activity) {
        MaxAd shown = readyAd;
        readyAd = null;
        if (shown == null) {
            return;
        }
        handler.post(() -> {
            listener.onAdDisplayed(shown);
            listener.onAdHidden(shown);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        readyAd = null;
    }
}
