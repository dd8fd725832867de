/*
 * Loads a TopOn template native ad through an ATNative loader and shows it in a container as wide
 * as the screen and three quarters as tall. toLoadAd builds the loader with load callbacks and
 * sends the request. isUsable then takes the loaded NativeAd from the loader, and toShowAd renders
 * that ad, so a show works only after isUsable has returned true. Impression, click and close
 * callbacks keep the latest ATAdInfo, which the eCPM, show id, network and country getters read.
 */
package com.kc.openset.advertisers.tpn;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;

import java.math.BigDecimal;
import java.util.HashMap;

public class TPNNativeAdapter extends BaseNativeBridge {

    private static final String ADVERTISERS = "topon";
    private static final String FRONT = "TopOn";
    private static final String TAG = "TPNNativeAdapter";

    private ATNative mAtNative;
    /**
     * Set only by isUsable; while it is null, toShowAd stops with code 70046.
     */
    private NativeAd mNativeAd;

    /**
     * Info from the most recent impression, click or close callback; it is null until one fires
     * and after destroyAd.
     */
    private ATAdInfo mAtAdInfo;

    @Override
    public void toLoadAd() {
        // 1.初始化Native
        mAtNative = new ATNative(getActivity(), getPosId(), getNativeLoadListener());
        // 2.设置view的尺寸，单位为px
        HashMap<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", getMetrics(getActivity()).widthPixels);
        // The height is three quarters of the width in integer math, multiplying first: 1080 px
        // wide gives 3240 / 4 = 810, and 1081 gives 3243 / 4 = 810 because the remainder is
        // dropped.
        localParams.put("key_height", getMetrics(getActivity()).widthPixels * 3 / 4);
        mAtNative.setLocalExtra(localParams);
        // 3.发起广告请求
        mAtNative.makeAdRequest();
    }

    /**
     * Fills a new DisplayMetrics from the default display of the given context's window manager,
     * so width and height come back in pixels.
     */
    public DisplayMetrics getMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    @Override
    public void toShowAd(Activity activity) {
        if (mNativeAd == null) {
            doAdShowFail(70046, "nativeAd is null");
            return;
        }
        // Only template (express) ads are rendered here; a self-rendering ad from the backend
        // stops with code 70047 instead of being shown.
        if (!mNativeAd.isNativeExpress()) {
            doAdShowFail(70047, "Native ads are misconfigured. The current request is for the template ad API, and the background ad is configured for self-rendering ads. Use the self-rendering API request, or change the backend configuration to template ads");
            return;
        }
        // 1.创建view容器
        ATNativeView nativeView = new ATNativeView(getActivity());
        // 2.设置view的尺寸
        nativeView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMetrics(activity).widthPixels * 3 / 4));
        // 3.设置广告回调
        mNativeAd.setNativeEventListener(getNativeEventListener(mNativeAd));
        // 4.广告与view绑定
        mNativeAd.renderAdContainer(nativeView, null);
        // 5.设置要展示的容器，以及广告点击的view及其区域
        mNativeAd.prepare(nativeView, null);
        viewLoadToShow(nativeView);
    }

    @Override
    public void destroyAd() {
        if (mNativeAd != null) mNativeAd.destory();
        mAtNative = null;
        mAtAdInfo = null;
    }

    @Override
    public boolean isUsable() {
        if (mAtNative == null) return false;
        // Refreshes mNativeAd from the loader on each call. It returns false before toLoadAd,
        // after destroyAd, or while the loader holds no ad.
        mNativeAd = mAtNative.getNativeAd();
        return mNativeAd != null;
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
    public double getEcpm() {
        if (mAtAdInfo == null) return 0;
        // Scales the SDK eCPM by 100 through BigDecimal.valueOf, which starts from the double's
        // decimal string, so 1.1 becomes exactly 110 before converting back. With no info yet the
        // result is 0.
        return new BigDecimal(100).multiply(BigDecimal.valueOf(mAtAdInfo.getEcpm())).doubleValue();
    }

    @Override
    public String getParentAdId() {
        return mAtAdInfo == null ? "tpn_native" : mAtAdInfo.getShowId();
    }

    @Override
    public String getSonPlat() {
        return mAtAdInfo == null ? "" : mAtAdInfo.getNetworkName();
    }

    @Override
    public String getCountry() {
        return mAtAdInfo == null ? "" : mAtAdInfo.getCountry();
    }

    @Override
    public void bidSuccess(LossAdData data) {

    }

    @Override
    public void bidFail(WinAdData data, boolean isTimeout) {

    }

    /**
     * Each impression, click or close stores that callback's ATAdInfo before notifying the bridge,
     * so the getters report that event's data. Video start, end and progress are only logged.
     */
    private ATNativeEventListener getNativeEventListener(NativeAd nativeAd) {
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdClose(atNativeAdView);
            }
        });
        return new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdImp(atNativeAdView);
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                mAtAdInfo = atAdInfo;
                doAdClick(atNativeAdView);
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                LogUtilsBridge.writeD(TAG, "onAdVideoStart");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                LogUtilsBridge.writeD(TAG, "onAdVideoEnd");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                LogUtilsBridge.writeD(TAG, "onAdVideoProgress progress=" + progress);
            }
        };
    }

    private ATNativeNetworkListener getNativeLoadListener() {
        return new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                doAdLoadSuccess();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                doAdLoadFailed(adError.getCode(), adError.getFullErrorInfo());
            }
        };
    }
}
