/*
 * Loads a MAX native ad into a template layout described by NativeViewConfig and turns MAX loader
 * callbacks into base bridge events. toLoadAd builds a loader and a view binder, the listener
 * stores the rendered view and the MaxAd when the load succeeds, and toShowAd hands that stored
 * view on for display and impression reporting. maxAd feeds getAdvertisers, getEcpm, getParentAdId
 * and getSonPlat, which return fixed defaults while it is null. destroyAd releases the loader's ad
 * and clears all three fields.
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
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.kc.openset.ad.NativeViewConfig;
import com.kc.openset.ad.base.bridge.BaseNativeViewBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;

/**
 * @Description 模板渲染
 */
public class MaxNativeViewAdapter extends BaseNativeViewBridge {
    private final static String TAG = "MaxNativeViewAdapter";
    private final static String ADVERTISERS = "max";
    private final static String FRONT = "MAX";

    /**
     * Replaced by a new loader on every toLoadAd; destroyAd uses it to release the current ad and
     * then drops it.
     */
    private MaxNativeAdLoader maxNativeAdLoader;
    /**
     * Set by the load, click and expiry callbacks; while it is null the reporting getters fall
     * back to plain "max" values and an eCPM of 0.
     */
    private MaxAd maxAd;
    /**
     * The rendered view is held until destroyAd, so a loaded ad stays usable until it is shown.
     */
    private MaxNativeAdView maxNativeAdView;

    /**
     * The listener writes into this adapter's fields, so it must be bound before loadAd for the
     * results to reach isUsable and toShowAd.
     */
    private void bindListener(final MaxNativeAdLoader maxNativeAdLoader) {
        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @NonNull MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                // nativeAdView is nullable here; if it arrives null, isUsable stays false even
                // though a load success is reported.
                maxNativeAdView = nativeAdView;
                maxAd = ad;
                // The view and ad are stored before the success event, so any handler that checks
                // isUsable or the eCPM at that point sees the new ad.
                doAdLoadSuccess();
            }

            @Override
            public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                // Passes both the MAX error and the mediated network's own code and message, so
                // either side of a failure can be traced.
                doAdLoadFailed(error.getCode(), error.getMessage(), error.getMediatedNetworkErrorCode(), error.getMediatedNetworkErrorMessage());
            }

            @Override
            public void onNativeAdClicked(@NonNull MaxAd ad) {
                super.onNativeAdClicked(ad);
                maxAd = ad;
                // The click is reported with the view stored at load time.
                doAdClick(getMaxNativeAdView());
            }

            @Override
            public void onNativeAdExpired(@NonNull MaxAd ad) {
                super.onNativeAdExpired(ad);
                maxAd = ad;
                // An expired ad is reported as a show failure with a fixed code, not as a load
                // failure.
                doAdShowFail(70031, "广告已过期");
            }
        });
    }

    private MaxNativeAdView getMaxNativeAdView() {
        return maxNativeAdView;
    }

    @Override
    public void destroyAd() {
        if (maxNativeAdLoader != null) {
            // Releases the ad held by the loader before all references are dropped.
            maxNativeAdLoader.destroy(maxAd);
        }
        maxNativeAdLoader = null;
        maxAd = null;
        maxNativeAdView = null;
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
        // With a loaded ad from network X this gives "max-X"; before any load it gives "max".
        return maxAd != null ? ADVERTISERS + "-" + maxAd.getNetworkName() : ADVERTISERS;
    }

    @Override
    public String getCountry() {
        // Read from the AppLovin SDK configuration, so it does not depend on whether an ad is
        // loaded.
        return AppLovinSdk.getInstance(getContext()).getConfiguration().getCountryCode();
    }

    @Override
    public double getEcpm() {
        if (maxAd != null) {
            // Converts the ad's reported revenue through MaxConfig.getFormatEcpm.
            return MaxConfig.getFormatEcpm(maxAd.getRevenue());
        }
        return 0;
    }

    @Override
    public String getParentAdId() {
        return maxAd != null ? maxAd.getNetworkName() + "-NativeView" : "Max-NativeView";
    }

    @Override
    public String getSonPlat() {
        return maxAd != null ? maxAd.getNetworkName() : "";
    }

    @Override
    public boolean isUsable() {
        // Usable only while a rendered view exists.
        return maxNativeAdView != null;
    }

    @Override
    public void toLoadAd() {
        // The loader is keyed by the position id and gets its listener before any load starts.
        maxNativeAdLoader = new MaxNativeAdLoader(getPosId(), getContext());
        bindListener(maxNativeAdLoader);

        NativeViewConfig nativeViewConfig = getNativeViewConfig();

        // Maps each view id from NativeViewConfig onto the template layout, so MAX fills the
        // title, body, rating, advertiser, icon, media, options and call-to-action views.
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(nativeViewConfig.getLayout())
                .setTitleTextViewId(nativeViewConfig.getTitleTextViewId())
                .setBodyTextViewId(nativeViewConfig.getBodyTextViewId())
                .setStarRatingContentViewGroupId(nativeViewConfig.getStartRatingContentViewGroupId())
                .setAdvertiserTextViewId(nativeViewConfig.getAdvertiserTextViewId())
                .setIconImageViewId(nativeViewConfig.getIconImageViewId())
                .setMediaContentViewGroupId(nativeViewConfig.getMediaContentViewGroupId())
                .setOptionsContentViewGroupId(nativeViewConfig.getOptionsContentViewGroupId())
                .setCallToActionButtonId(nativeViewConfig.getCallToActionButtonId())
                .build();
        // An empty template view is passed to loadAd; the filled view comes back through
        // onNativeAdLoaded.
        final MaxNativeAdView adView = new MaxNativeAdView(binder, getContext());
        maxNativeAdLoader.loadAd(adView);
    }

    @Override
    public void toShowAd(Activity activity) {
        // Requires a successful load first, since it shows and reports the view stored by
        // onNativeAdLoaded.
        viewLoadToShow(maxNativeAdView);
        doAdImp(maxNativeAdView);
    }

    /**
     * Bidding outcomes are not acted on by this adapter.
     */
    @Override
    public void bidSuccess(LossAdData lossAdData) {

    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isBidding) {

    }
}
