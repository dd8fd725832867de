/*
 * Serves a TopOn banner as a native slot. toLoadAd builds an ATBannerView at full screen width,
 * attaches the banner listener, starts loading and keeps the view in mAtBannerView. toShowAd hands
 * that same view to the base bridge. The listener forwards load, click, show, close and refresh
 * events and stores the latest ATAdInfo for the eCPM, show id, network and country getters.
 * destroyAd destroys the view and clears both fields.
 */
package com.kc.openset.advertisers.tpn;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;

import java.math.BigDecimal;
import java.util.HashMap;

public class TPNNativeViewAdapter extends BaseNativeBridge {

    private static final String ADVERTISERS = "topon";
    private static final String FRONT = "TopOn";
    private static final String TAG = "TPNNativeAdapter";

    private ATBannerView mAtBannerView;

    private ATAdInfo mAtAdInfo;

    @Override
    public void toLoadAd() {
        final ATBannerView atBannerView = new ATBannerView(getActivity());
        // The adapter holds the view until destroyAd, so a loaded banner stays usable until the
        // host takes it.
        mAtBannerView = atBannerView;
        // 设置 Banner 广告的尺寸
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        // The layout spans the screen width while the height wraps the loaded banner.
        atBannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        atBannerView.setBannerAdListener(getBannerListener());
        atBannerView.setPlacementId(getPosId());

        HashMap<String, Object> localParams = new HashMap<>();
        // The request size is 320 x 50 dp converted to pixels, separate from the layout width set
        // above.
        localParams.put("key_width", dip2px(320));
        localParams.put("key_height", dip2px(50));
        atBannerView.setLocalExtra(localParams);
        atBannerView.loadAd();
    }

    @Override
    public void toShowAd(Activity activity) {
        viewLoadToShow(mAtBannerView);
    }

    @Override
    public void destroyAd() {
        if (mAtBannerView != null) mAtBannerView.destroy();
        mAtBannerView = null;
        mAtAdInfo = null;
    }

    @Override
    public boolean isUsable() {
        // True as soon as toLoadAd has created the view, whether or not the load has finished;
        // only destroyAd makes it false again.
        return mAtBannerView != null;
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


    public int dip2px(int dpValue) {
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        // Rounds half up by adding 0.5 before truncating: at density 2.75, 50 dp is 137.5 + 0.5 =
        // 138 px and 320 dp is 880.5, giving 880.
        return (int) (dpValue * scale + 0.5f);
    }

    private ATBannerListener getBannerListener() {
        return new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                doAdLoadSuccess();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                doAdLoadFailed(adError.getCode(), adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                // Click, show and close store that event's info and pass the held banner view to
                // the bridge.
                doAdClick(mAtBannerView);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdImp(mAtBannerView);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdClose(mAtBannerView);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                // A successful auto-refresh only updates the stored info, so later getters
                // describe the refreshed ad; no new impression is reported.
                mAtAdInfo = atAdInfo;
                LogUtilsBridge.writeD(TAG, "onBannerAutoRefreshed");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // A failed auto-refresh is reported as a show failure, not a load failure.
                doAdShowFail(adError.getCode(), adError.getFullErrorInfo());
            }
        };
    }

    @Override
    public double getEcpm() {
        if (mAtAdInfo == null) return 0;
        return new BigDecimal(100).multiply(BigDecimal.valueOf(mAtAdInfo.getEcpm())).doubleValue();
    }

    @Override
    public String getParentAdId() {
        // Before any event the fixed id tpn_banner is returned.
        return mAtAdInfo == null ? "tpn_banner" : mAtAdInfo.getShowId();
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
