/*
 * Adapts an AppLovin MAX interstitial to the interstitial bridge. toLoadAd creates the ad for the
 * placement id and the current activity, attaches a listener and starts loading. The listener maps
 * load, display, hide, click and display-failure events to the bridge's reports and stores each
 * MaxAd it receives. isUsable asks the SDK whether the ad is ready, toShowAd shows it on the given
 * activity, and destroyAd releases it. Calls must run load, then show, because maxInterstitialAd
 * exists only between toLoadAd and destroyAd.
 */
package com.kc.openset.advertisers.max;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;

public class MaxInterstitialAdapter extends BaseInterstitialBridge {
    private static final String TAG = "MaxInterstitialAdapter";
    private MaxInterstitialAd maxInterstitialAd;
    /**
     * Set by every listener callback that receives an ad; the network, parent-id and eCPM getters
     * read it.
     */
    private MaxAd maxAd;
    private static final String FRONT = "MAX";
    private static final String ADVERTISERS = "max";

    private void bindListener(MaxInterstitialAd maxInterstitialAd){
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd maxAd) {
                MaxInterstitialAdapter.this.maxAd = maxAd;
                // No view is involved; readiness for showing is checked later through isReady.
                doAdLoadSuccess();
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
                doAdLoadFailed(maxError.getCode(),maxError.getMessage(),
                        maxError.getMediatedNetworkErrorCode(),
                        maxError.getMediatedNetworkErrorMessage());
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd maxAd) {
                MaxInterstitialAdapter.this.maxAd = maxAd;
                // The impression comes from the SDK display event, unlike the native adapters,
                // which report it while showing.
                doAdImp();
            }

            @Override
            public void onAdHidden(@NonNull MaxAd maxAd) {
                MaxInterstitialAdapter.this.maxAd = maxAd;
                // Hiding the interstitial is reported to the bridge as the ad's close.
                doAdClose();
            }

            @Override
            public void onAdClicked(@NonNull MaxAd maxAd) {
                MaxInterstitialAdapter.this.maxAd = maxAd;
                doAdClick();
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
                MaxInterstitialAdapter.this.maxAd = maxAd;
                // Forwards both the MAX code and message and those of the mediated network.
                doAdShowFail(maxError.getCode(),maxError.getMessage(),
                        maxError.getMediatedNetworkErrorCode(),
                        maxError.getMediatedNetworkErrorMessage());
            }
        });
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isBidding) {

    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {

    }

    @Override
    public void destroyAd() {
        if (maxInterstitialAd != null){
            // The SDK object is destroyed before the references are dropped.
            maxInterstitialAd.destroy();
        }
        maxInterstitialAd = null;
        maxAd = null;
    }

    /**
     * 获取广告二级平台 如果没有，回落给一级平台
     */
    @Override
    public String getAdvertisers() {
        // With a mediated network named "X" this yields "max-X"; with no ad yet it is "max".
        return maxAd == null?ADVERTISERS:ADVERTISERS + "-" + maxAd.getNetworkName();
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getCountry() {
        return AppLovinSdk.getInstance(getContext()).getConfiguration().getCountryCode();
    }

    @Override
    public double getEcpm() {
        // Zero until an ad object is held; otherwise the revenue passed through
        // MaxConfig.getFormatEcpm.
        return maxAd == null?0d: MaxConfig.getFormatEcpm(maxAd.getRevenue());
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getParentAdId() {
        // Falls back to "Max-Interstitial"; with network "X" it becomes "X-Interstitial".
        return maxAd == null?"Max-Interstitial":maxAd.getNetworkName() + "-Interstitial";
    }

    @Override
    public String getSonPlat() {
        return maxAd == null?"":maxAd.getNetworkName();
    }

    @Override
    public boolean isUsable() {
        // The null check comes first because the ad exists only after toLoadAd; readiness itself
        // comes from the SDK.
        return maxInterstitialAd != null && maxInterstitialAd.isReady();
    }

    @Override
    public void toLoadAd() {
        // Built with getActivity, where the native adapters use getContext.
        maxInterstitialAd = new MaxInterstitialAd(getPosId(), getActivity());
        bindListener(maxInterstitialAd);
        maxInterstitialAd.loadAd();
    }

    @Override
    public void toShowAd(Activity activity) {
        // Requires that toLoadAd has run and destroyAd has not, since maxInterstitialAd is null
        // otherwise.
        maxInterstitialAd.showAd(activity);
    }
}
