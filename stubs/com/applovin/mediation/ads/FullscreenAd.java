// The part MaxInterstitialAd and MaxRewardedAd stand-ins share (not an AppLovin class): one full-screen ad's load and show.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd<L extends MaxAdListener> {
    final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private L listener;
    private MaxAd readyAd;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The ad a load is filled with now, or null for no fill. */
    abstract MaxAd getFill();

    /** What the viewer gets between the display and the close, for a rewarded ad. */
    void onWatched(L listener, MaxAd ad) {
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public void loadAd() {
        MaxAd filled = getFill();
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

    /** Displays the ready ad, which the viewer watches and closes. */
    public void showAd(Activity activity) {
        MaxAd shown = readyAd;
        readyAd = null;
        if (shown == null) {
            return;
        }
        handler.post(() -> {
            listener.onAdDisplayed(shown);
            onWatched(listener, shown);
            listener.onAdHidden(shown);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        readyAd = null;
    }
}
