// Stand-in for TopOn's ATRewardVideoAd (ad service, not served here): loads and plays a rewarded video.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private static ATAdInfo fill;
    private static ATRewardVideoAd latest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;
    private ATAdInfo readyAd;

    public ATRewardVideoAd(Context context, String placementId) {
        latest = this;
    }

    /** A test's or example's own call: the ad later loads are filled with; null (the default) for no fill. */
    public static void setFill(ATAdInfo adInfo) {
        fill = adInfo;
    }

    /** The last one made, for a test to reach its listener. */
    public static ATRewardVideoAd getLatest() {
        return latest;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public ATRewardVideoListener getAdListener() {
        return listener;
    }

    public void load() {
        ATAdInfo filled = fill;
        handler.post(() -> {
            if (filled == null) {
                listener.onRewardedVideoAdFailed(AdError.noFill());
                return;
            }
            readyAd = filled;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    /** Plays the ready video to its end (the reward), then the viewer closes it. */
    public void show(Activity activity) {
        ATAdInfo shown = readyAd;
        readyAd = null;
        if (shown == null) {
            return;
        }
        handler.post(() -> {
            listener.onRewardedVideoAdPlayStart(shown);
            listener.onRewardedVideoAdPlayEnd(shown);
            listener.onReward(shown);
            listener.onRewardedVideoAdClosed(shown);
        });
    }
}
