/*
 * Forwards each callback from a shown interstitial to MAX: show becomes displayed, click becomes
 * clicked and close becomes hidden, each logged through the log listener before the MAX listener
 * is told. Both listeners come in through the constructor and are used with no null check.
 */
package com.kc.openset.advertisers.max.kw.feature.interstitial;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.kc.openset.advertisers.max.kw.feature.base.interf.ILogListener;
import com.kwai.network.sdk.api.KwaiAdListener;

/**
 * Passes a shown interstitial's display, click and close on to MAX.
 */
public class KwaiInterstitialAdListener implements KwaiAdListener {
    private final ILogListener mLogListener;
    private final MaxInterstitialAdapterListener mListener;

    public KwaiInterstitialAdListener(ILogListener logListener, MaxInterstitialAdapterListener listener) {
        mLogListener = logListener;
        mListener = listener;
    }

    @Override
    public void onAdShow() {
        mLogListener.logInfo("interstitial onAdShow");
        mListener.onInterstitialAdDisplayed();
    }

    @Override
    public void onAdClick() {
        mLogListener.logInfo("interstitial onAdClick");
        mListener.onInterstitialAdClicked();
    }

    @Override
    public void onAdClose() {
        mLogListener.logInfo("interstitial onAdClose");
        // Kwai's close is the only event that MAX learns of as its hidden event.
        mListener.onInterstitialAdHidden();
    }
}
