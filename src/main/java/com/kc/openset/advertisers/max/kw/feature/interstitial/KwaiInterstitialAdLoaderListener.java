/*
 * Handles the end of one interstitial load. On success it stores the ad and on failure the error,
 * in public fields that other code can read later, and only then tells MAX, so the stored value is
 * already in place when MAX reacts. The Kwai error's code and message are carried over into a
 * MaxAdapterError.
 */
package com.kc.openset.advertisers.max.kw.feature.interstitial;

import androidx.annotation.Nullable;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.kc.openset.advertisers.max.kw.feature.base.interf.ILogListener;
import com.kwai.network.sdk.api.KwaiAdLoadListener;
import com.kwai.network.sdk.loader.KwaiError;
import com.kwai.network.sdk.loader.KwaiInterstitialAd;

/**
 * Keeps an interstitial load's ad or error for showInterstitialAd and tells MAX how the load ended.
 */
public class KwaiInterstitialAdLoaderListener implements KwaiAdLoadListener<KwaiInterstitialAd> {
    private final ILogListener mLogListener;
    private final MaxInterstitialAdapterListener mListener;
    /**
     * Set only on success and never cleared, so it stays null after a failed load and is not reset
     * by a later failure.
     */
    @Nullable
    public KwaiInterstitialAd mAdResult = null;
    /**
     * Set only on failure and never cleared, so after a later successful load both fields can hold
     * values.
     */
    @Nullable
    public KwaiError mKwaiError = null;

    public KwaiInterstitialAdLoaderListener(ILogListener logListener, MaxInterstitialAdapterListener listener) {
        mLogListener = logListener;
        mListener = listener;
    }

    @Override
    public void onAdLoadSuccess(KwaiInterstitialAd ad) {
        mLogListener.logInfo("interstitial onAdLoadSuccess");
        mAdResult = ad;
        mListener.onInterstitialAdLoaded();
    }

    @Override
    public void onAdLoadFailed(KwaiError error) {
        // The failure is logged at info level, not through logError.
        mLogListener.logInfo("interstitial onAdLoadFailed code = " + error.getCode() + ", msg = " + error.getMessage());
        mKwaiError = error;
        mListener.onInterstitialAdLoadFailed(new MaxAdapterError(error.getCode(), error.getMessage()));
    }
}
