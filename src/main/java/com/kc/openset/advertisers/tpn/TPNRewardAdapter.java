/*
 * Loads and shows a TopOn rewarded video through one ATRewardVideoAd. toLoadAd creates the ad with
 * its listener and loads it. isUsable reports ready only once the SDK says so, and toShowAd plays
 * the ad in the given activity. Listener callbacks map playback, reward, click and close onto the
 * base bridge and keep the latest ATAdInfo for the eCPM, show id, network and country getters.
 */
package com.kc.openset.advertisers.tpn;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.kc.openset.ad.base.bridge.BaseRewardBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;

import java.math.BigDecimal;

public class TPNRewardAdapter extends BaseRewardBridge {

    private static final String ADVERTISERS = "topon";
    private static final String FRONT = "TopOn";
    private static final String TAG = "TPNRewardAdapter";

    private ATRewardVideoAd mAtRewardVideoAd;

    private ATAdInfo mAtAdInfo;

    @Override
    public void toLoadAd() {
        mAtRewardVideoAd = new ATRewardVideoAd(getActivity(), getPosId());
        mAtRewardVideoAd.setAdListener(getRewardListener());
        mAtRewardVideoAd.load();
    }

    @Override
    public void toShowAd(Activity activity) {
        // Needs toLoadAd to have run, since the ad is created only there; isUsable returning true
        // guarantees both that and the ready state.
        mAtRewardVideoAd.show(activity);
    }

    @Override
    public void destroyAd() {
        // Dropping the reference makes isUsable false until the next load.
        mAtRewardVideoAd = null;
        mAtAdInfo = null;
    }

    @Override
    public boolean isUsable() {
        return mAtRewardVideoAd != null && mAtRewardVideoAd.isAdReady();
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isInitBeforeLoad() {
        return false;
    }

    @Override
    public void bidSuccess(LossAdData data) {

    }

    @Override
    public void bidFail(WinAdData data, boolean isTimeout) {

    }

    private ATRewardVideoListener getRewardListener() {
        return new ATRewardVideoListener() {
            @Override
            public void onReward(ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                // The reward callback also stores its info, so a reward reported without a prior
                // play start still has eCPM data.
                doAdReward();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                doAdLoadSuccess();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                doAdLoadFailed(adError.getCode(), adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdVideoStart();
                // The start of playback counts as the impression, reported right after the
                // video-start event.
                doAdImp();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdVideoEnd();
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                // Playback failure carries both the error and the ad info; it is reported as a
                // show failure.
                doAdShowFail(adError.getCode(), adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdClose();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdClick();
            }
        };
    }

    @Override
    public double getEcpm() {
        if (mAtAdInfo == null) return 0;
        // With 1.5 from the SDK this returns 150.0; it returns 0 before any callback has stored
        // info.
        return new BigDecimal(100).multiply(BigDecimal.valueOf(mAtAdInfo.getEcpm())).doubleValue();
    }

    @Override
    public String getParentAdId() {
        // Before any callback the fixed id tpn_reward is returned.
        return mAtAdInfo == null ? "tpn_reward" : mAtAdInfo.getShowId();
    }

    @Override
    public String getSonPlat() {
        return mAtAdInfo == null ? "" : mAtAdInfo.getNetworkName();
    }

    @Override
    public String getCountry() {
        return mAtAdInfo == null ? "" : mAtAdInfo.getCountry();
    }

}
