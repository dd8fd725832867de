// Stand-in for the Kwai ads SDK's KwaiAdLoaderManager (ad service, not served here).
package com.kwai.network.sdk.api;

import com.kwai.network.sdk.loader.KwaiAdLoader;
import com.kwai.network.sdk.loader.KwaiError;
import com.kwai.network.sdk.loader.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.KwaiLoadParams;
import com.kwai.network.sdk.loader.KwaiRewardAd;
import com.kwai.network.sdk.loader.KwaiRewardAdRequest;

import java.util.function.Supplier;

/**
 * Loads here reach no network, unlike the SDK: each one fills, or fails with NO_FILL, as the
 * static flag from setFilled says, false by default.
 */
public class KwaiAdLoaderManager {
    public static final int NO_FILL = 40003;
    private static boolean filled;
    private KwaiInterstitialAdRequest interstitialAdRequest;
    private KwaiRewardAdRequest rewardAdRequest;
    private KwaiLoadParams lastParams;

    /** A test's or example's own call: true makes the next loads fill. */
    public static void setFilled(boolean filled) {
        KwaiAdLoaderManager.filled = filled;
    }

    public KwaiAdLoader buildInterstitialAdLoader(KwaiInterstitialAdRequest request) {
        interstitialAdRequest = request;
        return loader(request.loadListener, () -> new KwaiInterstitialAd(request));
    }

    public KwaiAdLoader buildRewardAdLoader(KwaiRewardAdRequest request) {
        rewardAdRequest = request;
        return loader(request.loadListener, () -> new KwaiRewardAd(request));
    }

    private <T> KwaiAdLoader loader(KwaiAdLoadListener<T> listener, Supplier<T> ad) {
        return new KwaiAdLoader(params -> {
            lastParams = params;
            if (filled) {
                listener.onAdLoadSuccess(ad.get());
            } else {
                listener.onAdLoadFailed(new KwaiError(NO_FILL, "no fill for tag " + params.tagId));
            }
        });
    }

    public KwaiInterstitialAdRequest getInterstitialAdRequest() {
        return interstitialAdRequest;
    }

    public KwaiRewardAdRequest getRewardAdRequest() {
        return rewardAdRequest;
    }

    public KwaiLoadParams getLastParams() {
        return lastParams;
    }
}
