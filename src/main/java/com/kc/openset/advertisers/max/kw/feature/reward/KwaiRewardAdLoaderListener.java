package com.kc.openset.advertisers.max.kw.feature.reward;

import androidx.annotation.Nullable;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.kc.openset.advertisers.max.kw.feature.base.interf.ILogListener;
import com.kwai.network.sdk.api.KwaiAdLoadListener;

import i2.a_2;

/**
 * Keeps a rewarded load's ad or error for showRewardedAd and tells MAX how the load ended.
 */
public class KwaiRewardAdLoaderListener implements KwaiAdLoadListener<a_2> {
    private final ILogListener mLogListener;
    private final MaxRewardedAdapterListener mListener;
    @Nullable
    public a_2 mAdResult = null;
    @Nullable
    public e2.a_2 mKwaiError = null;

    public KwaiRewardAdLoaderListener(ILogListener logListener, MaxRewardedAdapterListener listener) {
        mLogListener = logListener;
        mListener = listener;
    }

    @Override
    public void onAdLoadSuccess(a_2 ad) {
        mLogListener.logInfo("reward onAdLoadSuccess");
        mAdResult = ad;
        mListener.onRewardedAdLoaded();
    }

    @Override
    public void onAdLoadFailed(e2.a_2 error) {
        mLogListener.logInfo("reward onAdLoadFailed code = " + error.a() + ", msg = " + error.c());
        mKwaiError = error;
        mListener.onRewardedAdLoadFailed(new MaxAdapterError(error.a(), error.c()));
    }
}
