// Stand-in for the Kwai ads SDK's KwaiAdLoaderManager (ad service, not served here).
package com.kwai.network.sdk.api;

import java.util.function.Supplier;

import m2.c_2;

public class KwaiAdLoaderManager {
    public static final int NO_FILL = 40003;
    private static boolean filled;
    private g2.b interstitialAdRequest;
    private i2.b rewardAdRequest;
    private k2.b lastParams;

    /** A test's or example's own call: true makes the next loads fill. */
    public static void setFilled(boolean filled) {
        KwaiAdLoaderManager.filled = filled;
    }

    public c_2 buildInterstitialAdLoader(g2.b request) {
        interstitialAdRequest = request;
        return loader(request.a, () -> new g2.a_2(request));
    }

    public c_2 buildRewardAdLoader(i2.b request) {
        rewardAdRequest = request;
        return loader(request.a, () -> new i2.a_2(request));
    }

    private <T> c_2 loader(KwaiAdLoadListener<T> listener, Supplier<T> ad) {
        return new c_2(params -> {
            lastParams = params;
            if (filled) {
                listener.onAdLoadSuccess(ad.get());
            } else {
                listener.onAdLoadFailed(new e2.a_2(NO_FILL, "no fill for tag " + params.a));
            }
        });
    }

    public g2.b getInterstitialAdRequest() {
        return interstitialAdRequest;
    }

    public i2.b getRewardAdRequest() {
        return rewardAdRequest;
    }

    public k2.b getLastParams() {
        return lastParams;
    }
}
