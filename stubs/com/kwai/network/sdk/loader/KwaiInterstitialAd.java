// Stand-in for the Kwai ads SDK's interstitial ad (ad service, not served here).
package com.kwai.network.sdk.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KwaiInterstitialAd {
    private final KwaiInterstitialAdRequest request;
    private boolean shown;

    public KwaiInterstitialAd(KwaiInterstitialAdRequest request) {
        this.request = request;
    }

    public boolean isReady() {
        return !shown;
    }

    public void show(Activity activity) {
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            request.adListener.onAdShow();
            request.adListener.onAdClose();
        });
    }
}
