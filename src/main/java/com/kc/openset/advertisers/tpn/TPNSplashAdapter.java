/*
 * Loads a TopOn splash ad through ATSplashAd and shows it inside a container the host supplies.
 * toLoadAd builds the ad with its listener and starts loading. isUsable needs the SDK's ready
 * flag, and toShowAd passes the activity and container straight to the SDK. The listener turns
 * load results, timeout, show, click and dismiss into bridge events and keeps the latest ATAdInfo
 * for the eCPM, show id, network and country getters.
 */
package com.kc.openset.advertisers.tpn;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.kc.openset.ad.base.bridge.BaseSplashBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;

import java.math.BigDecimal;

public class TPNSplashAdapter extends BaseSplashBridge {

    private static final String ADVERTISERS = "topon";
    private static final String FRONT = "TopOn";
    private static final String TAG = "TPNInterstitialAdapter";

    private ATSplashAd mAtSplashAd;
    private ATAdInfo mAtAdInfo;
    private ViewGroup container1;

    @Override
    public void toLoadAd() {
        mAtSplashAd = new ATSplashAd(getActivity(), getPosId(), getSplashListener());
        mAtSplashAd.loadAd();
    }

    @Override
    public void toShowAd(Activity activity, ViewGroup container) {
        // Requires toLoadAd to have run; isUsable returning true guarantees the ad exists and is
        // ready.
        mAtSplashAd.show(activity, container);
    }

    @Override
    public void destroyAd() {
        // Only references are dropped; afterward isUsable is false and the getters return their
        // defaults.
        mAtSplashAd = null;
        mAtAdInfo = null;
    }

    @Override
    public boolean isUsable() {
        return mAtSplashAd != null && mAtSplashAd.isAdReady();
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

    private ATSplashAdListener getSplashListener() {
        return new ATSplashAdListener() {

            // 广告加载超时
            @Override
            public void onAdLoadTimeout() {
                // A load timeout comes with no SDK error, so the fixed code 70038 and a fixed
                // message are reported.
                doAdLoadFailed(70038, "TopOn ad load fail -> load timeout");
            }

            // 广告加载完成
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // The isTimeout flag is not examined; every completed load is reported as a
                // success.
                doAdLoadSuccess();
            }

            // 没有广告填充，或广告加载失败
            @Override
            public void onNoAdError(AdError adError) {
                doAdLoadFailed(adError.getCode(), adError.getFullErrorInfo());
            }

            // 开屏广告关闭
            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo splashAdExtraInfo) {
                mAtAdInfo = atAdInfo;
                // The extra dismiss info is not used; only the ad info is kept.
                doAdClose();
            }

            // 广告展示成功回调
            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdImp();
            }

            // 广告点击回调
            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdClick();
            }

        };
    }

    @Override
    public double getEcpm() {
        if (mAtAdInfo == null) return 0;
        // Scaled by 100 via BigDecimal; the result is 0 until a show, click or dismiss has stored
        // info.
        return new BigDecimal(100).multiply(BigDecimal.valueOf(mAtAdInfo.getEcpm())).doubleValue();
    }

    @Override
    public String getParentAdId() {
        return mAtAdInfo == null ? "tpn_splash" : mAtAdInfo.getShowId();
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
