// Stand-in for the Kwai ads SDK's KwaiAdLoaderManager (ad service, not served here): builds loaders; no fill unless a test or example sets one.
package com.kwai.network.sdk.api;

import com.kwai.network.sdk.KwaiAdSDK;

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
        return new c_2(params -> {
            lastParams = params;
            if (filled) {
                request.a.onAdLoadSuccess(new g2.a_2(request));
            } else {
                request.a.onAdLoadFailed(noFill(params));
            }
        });
    }

    public c_2 buildRewardAdLoader(i2.b request) {
        rewardAdRequest = request;
        return new c_2(params -> {
            lastParams = params;
            if (filled) {
                request.a.onAdLoadSuccess(new i2.a_2(request));
            } else {
                request.a.onAdLoadFailed(noFill(params));
            }
        });
    }

    private static e2.a_2 noFill(k2.b params) {
        return new e2.a_2(NO_FILL, "no fill for tag " + params.a);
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
