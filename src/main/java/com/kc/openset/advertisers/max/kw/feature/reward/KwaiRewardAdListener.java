/*
 * Forwards each Kwai callback for a shown rewarded ad to the matching MAX rewarded-adapter
 * callback, logging it first through the shared log listener. The reward is not built here; it is
 * taken from the reward listener only when Kwai reports it earned.
 */
package com.kc.openset.advertisers.max.kw.feature.reward;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.kc.openset.advertisers.max.kw.feature.base.interf.ILogListener;
import com.kwai.network.sdk.api.KwaiAdRewardListener;

/**
 * Passes a shown rewarded ad's display, click, reward (the one MAX configured for the placement)
 * and close on to MAX.
 */
public class KwaiRewardAdListener implements KwaiAdRewardListener {
    private final ILogListener mLogListener;
    /**
     * Supplies the reward on demand, so whatever it returns at earn time is what MAX receives.
     */
    private final IRewardListener mRewardListener;
    private final MaxRewardedAdapterListener mListener;

    public KwaiRewardAdListener(ILogListener logListener, IRewardListener rewardListener, MaxRewardedAdapterListener listener) {
        mLogListener = logListener;
        mRewardListener = rewardListener;
        mListener = listener;
    }

    @Override
    public void onAdShow() {
        mLogListener.logInfo("reward onAdShow");
        mListener.onRewardedAdDisplayed();
    }

    @Override
    public void onAdClick() {
        mLogListener.logInfo("reward onAdClick");
        mListener.onRewardedAdClicked();
    }

    @Override
    public void onRewardEarned() {
        // getMaxReward may return null, and that null is logged and handed to onUserRewarded
        // unchanged.
        MaxReward maxReward = mRewardListener.getMaxReward();
        mLogListener.logInfo("reward onRewardEarned " + maxReward);
        mListener.onUserRewarded(maxReward);
    }

    @Override
    public void onAdClose() {
        mLogListener.logInfo("reward onAdClose");
        mListener.onRewardedAdHidden();
    }

    /**
     * Implemented by the code that holds the placement's reward; it is asked once for each earned
     * reward.
     */
    public interface IRewardListener {
        @Nullable
        MaxReward getMaxReward();
    }
}
