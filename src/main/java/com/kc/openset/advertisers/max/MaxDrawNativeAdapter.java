/*
 * Adapts an AppLovin MAX native ad to the draw-native bridge. toLoadAd creates a loader, attaches
 * a listener and loads into a MaxNativeAdView built from a custom layout. On success the listener
 * stores the delivered view and MaxAd, then reports to the bridge. toShowAd hands the stored view
 * to the bridge and records an impression, and destroyAd releases the loader and clears every
 * field. The network, parent-id and eCPM getters read whichever MaxAd a callback stored last, and
 * fall back to fixed values while there is none.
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
import com.kc.openset.R;
import com.kc.openset.ad.base.bridge.BaseDrawNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;

public class MaxDrawNativeAdapter extends BaseDrawNativeBridge {
    private static final String FRONT = "MAX";
    private static final String ADVERTISERS = "max";
    private static final String TAG = "MaxDrawNativeAdapter";
    /**
     * Latest ad object from any listener callback; every metadata getter below branches on whether
     * it is null.
     */
    private MaxAd maxAd;
    private MaxNativeAdLoader maxNativeAdLoader;
    /**
     * Held until destroyAd, so a loaded ad stays usable until it is shown.
     */
    private MaxNativeAdView maxNativeAdView;
    /**
     * Each callback stores the MaxAd it receives before reporting, so getter calls made during the
     * report describe the ad that caused the event.
     */
    private void bindListener(MaxNativeAdLoader maxNativeAdLoader){
        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(@NonNull MaxAd maxAd) {
                super.onNativeAdClicked(maxAd);
                MaxDrawNativeAdapter.this.maxAd = maxAd;
                // Passes the view saved by onNativeAdLoaded, so the bridge sees the same view that
                // was shown.
                doAdClick(getMaxNativeAdView());
            }

            @Override
            public void onNativeAdExpired(@NonNull MaxAd maxAd) {
                super.onNativeAdExpired(maxAd);
                MaxDrawNativeAdapter.this.maxAd = maxAd;
                // Expiry is reported as a show failure with a fixed code and message rather than
                // as a load failure.
                doAdShowFail(70031,"广告已过期");
            }

            @Override
            public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
                super.onNativeAdLoadFailed(adUnitId, maxError);
                // Forwards both the MAX error code and message and those of the underlying
                // mediated network.
                doAdLoadFailed(maxError.getCode(),maxError.getMessage(),
                        maxError.getMediatedNetworkErrorCode(),
                        maxError.getMediatedNetworkErrorMessage());
            }

            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, @NonNull MaxAd maxAd) {
                super.onNativeAdLoaded(maxNativeAdView, maxAd);
                // The view parameter is nullable, and a null view makes isUsable() report false.
                MaxDrawNativeAdapter.this.maxNativeAdView = maxNativeAdView;
                MaxDrawNativeAdapter.this.maxAd = maxAd;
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
        // The loader is given the current ad before the field is cleared, which is why maxAd is
        // nulled only after this call.
        if (maxNativeAdLoader != null){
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
        // With a mediated network named "X" this yields "max-X"; before any ad arrives it is just
        // "max".
        return maxAd == null?ADVERTISERS:ADVERTISERS + "-" + maxAd.getNetworkName();
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getCountry() {
        // Read from the shared SDK instance's configuration, not from the loaded ad.
        return AppLovinSdk.getInstance(getContext()).getConfiguration().getCountryCode();
    }

    @Override
    public double getEcpm() {
        // Zero while no ad object is held; otherwise the ad's revenue passed through
        // MaxConfig.getFormatEcpm.
        return maxAd == null?0d: MaxConfig.getFormatEcpm(maxAd.getRevenue());
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getParentAdId() {
        // Falls back to "Max-DrawNative"; with network "X" it becomes "X-DrawNative".
        return maxAd == null?"Max-DrawNative":maxAd.getNetworkName() + "-DrawNative";
    }

    @Override
    public String getSonPlat() {
        // An empty string, not null, when no ad is held.
        return maxAd == null?"":maxAd.getNetworkName();
    }

    @Override
    public boolean isUsable() {
        // Depends only on the stored view, so a MaxAd that arrives without a view still counts as
        // unusable.
        return maxNativeAdView != null;
    }

    @Override
    public void toLoadAd() {
        // Each load creates a new loader keyed by the placement id from getPosId.
        maxNativeAdLoader = new MaxNativeAdLoader(getPosId(), getContext());
        bindListener(maxNativeAdLoader);
        // The binder maps the SDK's native asset slots to view ids inside
        // R.layout.oset_native_custom_ad_view, so that layout must contain every id listed here.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.oset_native_custom_ad_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setStarRatingContentViewGroupId(R.id.star_rating_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        MaxNativeAdView adView = new MaxNativeAdView(binder, getContext());
        // The SDK renders into this template; the view later passed to onNativeAdLoaded is the one
        // stored and shown.
        maxNativeAdLoader.loadAd(adView);
    }

    @Override
    public void toShowAd(Activity activity) {
        // Call only once isUsable() is true.
        drawNativeLoadToShow(maxNativeAdView);
        // The impression is recorded right after the view is handed to the bridge, not from an SDK
        // display callback.
        doAdImp(maxNativeAdView);
    }
}
