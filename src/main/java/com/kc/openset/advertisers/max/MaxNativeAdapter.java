/*
 * Adapts an AppLovin MAX native ad to the general native bridge. toLoadAd creates a loader,
 * attaches a listener and calls loadAd with no template, so any view comes from the SDK. On load
 * the listener stores that possibly-null view together with the MaxAd, and isUsable depends only
 * on the view. toShowAd passes the view to the bridge and records an impression, while destroyAd
 * releases the loader and clears all three fields. Metadata getters read the most recently stored
 * MaxAd and use fixed fallbacks before one exists.
 */
package com.kc.openset.advertisers.max;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;

public class MaxNativeAdapter extends BaseNativeBridge {
    private static final String FRONT = "MAX";
    private static final String ADVERTISERS = "max";
    private static final String TAG = "MaxNativeAdapter";
    /**
     * Replaced by every callback that receives an ad, so the getters describe the ad behind the
     * latest event.
     */
    private MaxAd maxAd;
    private MaxNativeAdLoader maxNativeAdLoader;
    /**
     * Held until destroyAd, so a loaded ad stays usable until it is shown.
     */
    private MaxNativeAdView maxNativeAdView;
    private void bindListener(MaxNativeAdLoader maxNativeAdLoader){
        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(@NonNull MaxAd maxAd) {
                super.onNativeAdClicked(maxAd);
                MaxNativeAdapter.this.maxAd = maxAd;
                // Reports the click with the view stored at load time.
                doAdClick(getMaxNativeAdView());
            }

            @Override
            public void onNativeAdExpired(@NonNull MaxAd maxAd) {
                super.onNativeAdExpired(maxAd);
                MaxNativeAdapter.this.maxAd = maxAd;
                // Expiry is turned into a show failure with a fixed code and message.
                doAdShowFail(70031,"广告已过期");
            }

            @Override
            public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
                super.onNativeAdLoadFailed(adUnitId, maxError);
                // Both the MAX error and the mediated network's own code and message are
                // forwarded.
                doAdLoadFailed(maxError.getCode(),maxError.getMessage(),
                        maxError.getMediatedNetworkErrorCode(),
                        maxError.getMediatedNetworkErrorMessage());
            }

            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, @NonNull MaxAd maxAd) {
                super.onNativeAdLoaded(maxNativeAdView, maxAd);
                // The view may be null, and isUsable() then reports false.
                MaxNativeAdapter.this.maxNativeAdView = maxNativeAdView;
                MaxNativeAdapter.this.maxAd = maxAd;
                doAdLoadSuccess();
            }
        });
    }

    private MaxNativeAdView getMaxNativeAdView() {
        return maxNativeAdView;
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isBidding) {

    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {

    }

    @Override
    public void destroyAd() {
        if (maxNativeAdLoader != null){
            // The current ad goes to the loader before maxAd is cleared; reversing these steps
            // would pass null.
            maxNativeAdLoader.destroy(maxAd);
        }
        maxNativeAdLoader = null;
        maxAd = null;
        maxNativeAdView = null;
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
        // Read from the shared SDK instance, independent of whether an ad has loaded.
        return AppLovinSdk.getInstance(getContext()).getConfiguration().getCountryCode();
    }

    @Override
    public double getEcpm() {
        // Zero when no ad is held; otherwise the revenue is passed through
        // MaxConfig.getFormatEcpm.
        return maxAd == null?0d: MaxConfig.getFormatEcpm(maxAd.getRevenue());
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getParentAdId() {
        // Falls back to "Max-Native"; with network "X" it becomes "X-Native".
        return maxAd == null?"Max-Native":maxAd.getNetworkName() + "-Native";
    }

    @Override
    public String getSonPlat() {
        // Returns an empty string rather than null when no ad is held.
        return maxAd == null?"":maxAd.getNetworkName();
    }

    @Override
    public boolean isUsable() {
        // A stored MaxAd alone is not enough; a view must have been delivered.
        return maxNativeAdView != null;
    }

    @Override
    public void toLoadAd() {
        // A new loader is created on each load, keyed by the placement id from getPosId.
        maxNativeAdLoader = new MaxNativeAdLoader(getPosId(), getContext());
        bindListener(maxNativeAdLoader);
        // Unlike the draw-native adapter, no template view or binder is supplied here.
        maxNativeAdLoader.loadAd();
    }

    @Override
    public void toShowAd(Activity activity) {
        // Call only once isUsable() is true.
        viewLoadToShow(maxNativeAdView);
        // The impression is recorded right after the view is handed to the bridge, not from an SDK
        // display event.
        doAdImp(maxNativeAdView);
    }
}
