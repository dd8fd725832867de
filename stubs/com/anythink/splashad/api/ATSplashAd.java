// Stand-in for TopOn's ATSplashAd (ad service, not served here): loads a splash and shows it into a container until its countdown ends.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    /** How long a shown splash stays before it dismisses itself. */
    public static final long COUNTDOWN_MILLIS = 5000;

    private static ATAdInfo fill;
    private static ATSplashAd latest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATSplashAdListener listener;
    private ATAdInfo readyAd;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
        latest = this;
    }

    /** A test's or example's own call: the ad later loads are filled with; null (the default) for no fill. */
    public static void setFill(ATAdInfo adInfo) {
        fill = adInfo;
    }

    /** The last one made, for a test to reach its listener (a click, or a load timeout). */
    public static ATSplashAd getLatest() {
        return latest;
    }

    public ATSplashAdListener getListener() {
        return listener;
    }

    public void loadAd() {
        ATAdInfo filled = fill;
        handler.post(() -> {
            if (filled == null) {
                listener.onNoAdError(AdError.noFill());
                return;
            }
            readyAd = filled;
            listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    /** Puts the ready splash into the container; it dismisses itself when the countdown ends. */
    public void show(Activity activity, ViewGroup container) {
        ATAdInfo shown = readyAd;
        readyAd = null;
        if (shown == null) {
            return;
        }
        View splashView = new View(activity);
        container.addView(splashView);
        handler.post(() -> listener.onAdShow(shown));
        handler.postDelayed(() -> {
            container.removeView(splashView);
            listener.onAdDismiss(shown, new ATSplashAdExtraInfo());
        }, COUNTDOWN_MILLIS);
    }
}
