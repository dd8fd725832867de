/*
 * Receives the outcome of one Kwai rewarded-ad load and reports it to MAX. On success it stores
 * the ad, and on failure the error, in public fields that later code reads. Both fields start
 * null, so a null mAdResult means no successful load has been seen.
 */
package com.kc.openset.advertisers.max.kw.feature.reward;

import androidx.annotation.Nullable;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.kc.openset.advertisers.max.kw.feature.base.interf.ILogListener;
import com.kwai.network.sdk.api.KwaiAdLoadListener;
import com.kwai.network.sdk.loader.KwaiError;
import com.kwai.network.sdk.loader.KwaiRewardAd;

/**
 * Keeps a rewarded load's ad or error for showRewardedAd and tells MAX how the load ended.
 */
public class KwaiRewardAdLoaderListener implements KwaiAdLoadListener<KwaiRewardAd> {
    private final ILogListener mLogListener;
    private final MaxRewardedAdapterListener mListener;
    /**
     * Public so the show step can reach the loaded ad directly.
     */
    @Nullable
    public KwaiRewardAd mAdResult = null;
    @Nullable
    public KwaiError mKwaiError = null;

    public KwaiRewardAdLoaderListener(ILogListener logListener, MaxRewardedAdapterListener listener) {
        mLogListener = logListener;
        mListener = listener;
    }

    @Override
    public void onAdLoadSuccess(KwaiRewardAd ad) {
        mLogListener.logInfo("reward onAdLoadSuccess");
        // Stored before MAX hears of the load, so code run from onRewardedAdLoaded already finds
        // the ad.
        mAdResult = ad;
        mListener.onRewardedAdLoaded();
    }

    @Override
    public void onAdLoadFailed(KwaiError error) {
        mLogListener.logInfo("reward onAdLoadFailed code = " + error.getCode() + ", msg = " + error.getMessage());
        mKwaiError = error;
        // Kwai's code and message pass unchanged into the MAX adapter error.
        mListener.onRewardedAdLoadFailed(new MaxAdapterError(error.getCode(), error.getMessage()));
    }
}
