// Stand-in for the Kwai ads SDK's rewarded ad (ad service, not served here).
package com.kwai.network.sdk.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays no video, unlike the SDK: show fires show, reward, close.
 */
public class KwaiRewardAd {
    private final KwaiRewardAdRequest request;
    private boolean shown;

    public KwaiRewardAd(KwaiRewardAdRequest request) {
        this.request = request;
    }

    public boolean isReady() {
        return !shown;
    }

    public void show(Activity activity) {
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            request.adListener.onAdShow();
            request.adListener.onRewardEarned();
            request.adListener.onAdClose();
        });
    }
}
