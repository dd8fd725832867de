/*
 * Loads and shows a MAX rewarded ad for one position id and turns MAX listener callbacks into base
 * bridge events. A static isCanLoad flag, shared by every instance, blocks a new load after one
 * succeeds until the ad is hidden, fails to display, is found not ready by isUsable, or destroyAd
 * runs. toLoadAd gets the rewarded instance, binds the listener and loads; toShowAd shows it on
 * the given activity. maxAd is refreshed by each callback and feeds the reporting getters.
 */
package com.kc.openset.advertisers.max;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.kc.openset.ad.base.bridge.BaseRewardBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;

/**
 * @Description Max激励视频广告
 */
public class MaxRewardAdapter extends BaseRewardBridge {
    private final static String TAG = "MaxRewardAdapter";
    private final static String ADVERTISERS = "max";
    private final static String FRONT = "MAX";

    /**
     * Static, so it is shared across all adapter instances: after one instance loads an ad,
     * another instance's toLoadAd fails with code 70045 until the first ad is hidden or released.
     */
    private static boolean isCanLoad = true;
    private MaxRewardedAd maxRewardedAd;
    private MaxAd maxAd;

    private void bindListener(final MaxRewardedAd maxRewardedAd) {
        maxRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                maxAd = ad;
                // Blocks further loads until this ad is shown and closed, or otherwise released.
                isCanLoad = false;
                doAdLoadSuccess();
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                doAdLoadFailed(error.getCode(), error.getMessage(), error.getMediatedNetworkErrorCode(), error.getMediatedNetworkErrorMessage());
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                maxAd = ad;
                doAdImp();
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                maxAd = ad;
                // A failed display ends this ad's turn, so loading is allowed again.
                isCanLoad = true;
                doAdShowFail(error.getCode(), error.getMessage(), error.getMediatedNetworkErrorCode(), error.getMediatedNetworkErrorMessage());
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                maxAd = ad;
                // Hiding the ad ends the show, which reopens loading for the next ad.
                isCanLoad = true;
                doAdClose();
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                maxAd = ad;
                doAdClick();
            }

            @Override
            public void onUserRewarded(@NonNull MaxAd ad, @NonNull MaxReward reward) {
                maxAd = ad;
                doAdReward();
            }
        });
    }

    @Override
    public void destroyAd() {
        if (maxRewardedAd != null) {
            maxRewardedAd.destroy();
        }
        // Clears the shared flag as well, so destroying this adapter also unblocks loads in other
        // instances.
        isCanLoad = true;
        maxAd = null;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getAdvertisers() {
        return maxAd != null ? ADVERTISERS + "-" + maxAd.getNetworkName() : ADVERTISERS;
    }

    @Override
    public String getCountry() {
        return AppLovinSdk.getInstance(getContext()).getConfiguration().getCountryCode();
    }

    @Override
    public double getEcpm() {
        if (maxAd != null) {
            return MaxConfig.getFormatEcpm(maxAd.getRevenue());
        }
        return 0;
    }

    @Override
    public String getParentAdId() {
        return maxAd != null ? maxAd.getNetworkName() + "-Reward" : "Max-Reward";
    }

    @Override
    public String getSonPlat() {
        return maxAd != null ? maxAd.getNetworkName() : "";
    }

    @Override
    public boolean isUsable() {
        // Requires toLoadAd to have created the instance and MAX to report it ready.
        boolean isUsable = maxRewardedAd != null && maxRewardedAd.isReady();
        if (!isUsable) {
            // An ad that is not ready no longer holds the block, so a fresh load can proceed.
            isCanLoad = true;
        }
        return isUsable;
    }

    @Override
    public void toLoadAd() {
        if (!isCanLoad) {
            doAdLoadFailed(70045, "Max广告还未曝光，无法继续加载下一条");
            return;
        }
        // getInstance is keyed by the position id and activity; the listener is bound before
        // loadAd so the load callbacks reach this adapter.
        maxRewardedAd = MaxRewardedAd.getInstance(getPosId(), getActivity());
        bindListener(maxRewardedAd);
        maxRewardedAd.loadAd();
    }

    @Override
    public void toShowAd(Activity activity) {
        // Requires toLoadAd to have run first, so that maxRewardedAd is set.
        maxRewardedAd.showAd(activity);
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {

    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isBidding) {

    }
}
