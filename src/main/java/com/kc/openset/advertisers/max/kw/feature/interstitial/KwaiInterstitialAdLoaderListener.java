package com.kc.openset.advertisers.max.kw.feature.interstitial;

import androidx.annotation.Nullable;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.kc.openset.advertisers.max.kw.feature.base.interf.ILogListener;
import com.kwai.network.sdk.api.KwaiAdLoadListener;

import g2.a_2;

/**
 * Keeps an interstitial load's ad or error for showInterstitialAd and tells MAX how the load ended.
 */
public class KwaiInterstitialAdLoaderListener implements KwaiAdLoadListener<a_2> {
    private final ILogListener mLogListener;
    private final MaxInterstitialAdapterListener mListener;
    @Nullable
    public a_2 mAdResult = null;
    @Nullable
    public e2.a_2 mKwaiError = null;

    public KwaiInterstitialAdLoaderListener(ILogListener logListener, MaxInterstitialAdapterListener listener) {
        mLogListener = logListener;
        mListener = listener;
    }

    @Override
    public void onAdLoadSuccess(a_2 ad) {
        mLogListener.logInfo("interstitial onAdLoadSuccess");
        mAdResult = ad;
        mListener.onInterstitialAdLoaded();
    }

    @Override
    public void onAdLoadFailed(e2.a_2 error) {
        mLogListener.logInfo("interstitial onAdLoadFailed code = " + error.a() + ", msg = " + error.c());
        mKwaiError = error;
        mListener.onInterstitialAdLoadFailed(new MaxAdapterError(error.a(), error.c()));
    }
}
