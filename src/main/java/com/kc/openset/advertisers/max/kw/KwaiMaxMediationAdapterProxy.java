/*
 * Bridges AppLovin MAX adapter calls to the Kwai ad SDK for interstitial and rewarded ads. Each
 * load first starts SDK initialization once per process, then builds a Kwai loader whose loader
 * listener keeps the loaded ad or the error, and requests an ad with the tag id and floor price
 * read from the MAX response parameters. The show methods read back what that loader listener kept
 * and either show the ad or report not ready, the Kwai load error, or a timeout, so a load must
 * come before the matching show on the same proxy. Logging and the reward value are delegated to
 * the wrapping adapter, and onDestroy releases the loaders and drops the kept listeners.
 */
package com.kc.openset.advertisers.max.kw;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.max.kw.feature.base.interf.ILogListener;
import com.kc.openset.advertisers.max.kw.feature.interstitial.KwaiInterstitialAdListener;
import com.kc.openset.advertisers.max.kw.feature.interstitial.KwaiInterstitialAdLoaderListener;
import com.kc.openset.advertisers.max.kw.feature.reward.KwaiRewardAdListener;
import com.kc.openset.advertisers.max.kw.feature.reward.KwaiRewardAdLoaderListener;
import com.kc.openset.advertisers.max.kw.model.KwaiInitialize;
import com.kc.openset.util.ContextUtils;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.KwaiInitCallback;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.impl.KwaiAdSDKImpl;
import com.kwai.network.sdk.loader.KwaiAdLoader;
import com.kwai.network.sdk.loader.KwaiError;
import com.kwai.network.sdk.loader.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.KwaiInterstitialLoadParams;
import com.kwai.network.sdk.loader.KwaiLoadParams;
import com.kwai.network.sdk.loader.KwaiRewardAd;
import com.kwai.network.sdk.loader.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.KwaiRewardLoadParams;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class KwaiMaxMediationAdapterProxy implements KwaiRewardAdListener.IRewardListener,
        ILogListener {
    private static final String TAG = "KwaiMaxMediationAdapterProxy";

    /**
     * Static, so it is shared by every proxy instance: it is set before the SDK reports an outcome
     * and reset only on failure, which lets a later load retry initialization.
     */
    private static final AtomicBoolean sInitialized = new AtomicBoolean(false);

    /**
     * Wrapping adapter that supplies the reward value and receives all log output from this proxy
     * and its listeners.
     */
    private KwaiMaxMediationAdapter mKwaiMaxMediationAdapter;

    /**
     * Kept so releaseReward can release it; replaced on every rewarded load.
     */
    @Nullable
    private KwaiAdLoader mRewardLoader = null;
    /**
     * Kept after loading because showInterstitialAd reads the ad or error it captured.
     */
    @Nullable
    private KwaiInterstitialAdLoaderListener mKwaiInterstitialAdLoaderListener = null;
    @Nullable
    private KwaiAdLoader mInterstitialLoader = null;
    @Nullable
    private KwaiRewardAdLoaderListener mKwaiRewardAdLoaderListener = null;

    public KwaiMaxMediationAdapterProxy(KwaiMaxMediationAdapter kwaiMaxMediationAdapter) {
        this.mKwaiMaxMediationAdapter = kwaiMaxMediationAdapter;
    }

    /**
     * 扩展字段：写入聚合类型和底价
     */
    private void appendExtInfo(@NonNull KwaiLoadParams params, String floorPrice) {
        params.extInfo.put("knMediationType", String.valueOf(1));
        params.extInfo.put("bidfloor", floorPrice);
    }

    /**
     * Needs response parameters, not initialization parameters, because app id, token and the
     * other config fields are parsed from them by KwaiInitialize.
     */
    private void initSDK(final MaxAdapterResponseParameters parameters, Activity activity) {
        // compareAndSet lets only the first caller start initialization; a concurrent or later
        // call while it is pending skips straight to the loader-manager check in the load method.
        if (sInitialized.compareAndSet(false, true)) {
            // Uses the application context so the SDK does not hold the activity, falling back to
            // ContextUtils when no activity is given.
            Context context = activity == null ? ContextUtils.getContext() : activity.getApplicationContext();
            final KwaiInitialize kwaiInitialize = new KwaiInitialize(parameters);
            logInfo("KwaiMediationAdapterBase init params" + kwaiInitialize);
            SdkConfig sdkConfig = new SdkConfig.Builder()
                    .appId(kwaiInitialize.appId)
                    .token(kwaiInitialize.token)
                    .appName(kwaiInitialize.appName)
                    .appDomain(kwaiInitialize.domain)
                    .appStoreUrl(kwaiInitialize.storeUrl)
                    .debug((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    .setInitCallback(new KwaiInitCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            logInfo("KwaiMediationAdapterBase initialize onFail code = " + code + ", msg = " + msg);
                            // Clearing the flag means the next loadInterstitialAd or
                            // loadRewardedAd calls KwaiAdSDK.init again.
                            sInitialized.set(false);
                        }

                        @Override
                        public void onSuccess() {
                            logInfo("KwaiMediationAdapterBase initialize onSuccess");
                        }
                    }).build();
            KwaiAdSDK.init(context, sdkConfig);
        }
    }

    /**
     * Part of the reward-listener contract; the rewarded ad listener reads the reward through this
     * proxy.
     */
    @Override
    @Nullable
    public MaxReward getMaxReward() {
        return mKwaiMaxMediationAdapter.getMaxReward();
    }

    /**
     * Reflectively builds a new KwaiAdSDKImpl and calls its getSDKVersion; any exception from
     * lookup, construction, invocation or the String cast is logged and the static
     * KwaiAdSDK.getSDKVersion is used instead.
     */
    public String getAdapterVersion() {
        String sdkVersion;
        try {
            Method getSdkVersionMethod = KwaiAdSDKImpl.class.getMethod("getSDKVersion");
            Constructor<KwaiAdSDKImpl> kwaiAdSDKImplConstructor = KwaiAdSDKImpl.class.getConstructor();
            KwaiAdSDKImpl kwaiAdSDKImpl = kwaiAdSDKImplConstructor.newInstance();
            sdkVersion = (String) getSdkVersionMethod.invoke(kwaiAdSDKImpl);
        } catch (Exception e) {
            LogUtilsBridge.writeD(TAG, "反射获取Kwai SDK 版本号失败 errorMessage=" + e);
            sdkVersion = KwaiAdSDK.getSDKVersion();
        }
        return sdkVersion;
    }

    /**
     * Same lookup and fallback as getAdapterVersion, so both return the Kwai SDK version string.
     */
    public String getSdkVersion() {
        String sdkVersion;
        try {
            Method getSdkVersionMethod = KwaiAdSDKImpl.class.getMethod("getSDKVersion");
            Constructor<KwaiAdSDKImpl> kwaiAdSDKImplConstructor = KwaiAdSDKImpl.class.getConstructor();
            KwaiAdSDKImpl kwaiAdSDKImpl = kwaiAdSDKImplConstructor.newInstance();
            sdkVersion = (String) getSdkVersionMethod.invoke(kwaiAdSDKImpl);
        } catch (Exception e) {
            LogUtilsBridge.writeD(TAG, "反射获取Kwai SDK 版本号失败 errorMessage=" + e);
            sdkVersion = KwaiAdSDK.getSDKVersion();
        }
        return sdkVersion;
    }

    /**
     * Reports INITIALIZED_SUCCESS at once without touching the SDK; the actual SDK setup waits for
     * the first load, where response parameters are available.
     */
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, MaxAdapter.OnCompletionListener onCompletionListener) {
        logInfo("KwaiMediationAdapterBase initialize");
        onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, "init success");
    }

    public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxInterstitialAdapterListener listener) {
        initSDK(parameters, activity);
        logInfo("loadInterstitialAd");
        String tagId;
        String floorPrice;
        // A null manager is taken to mean the SDK cannot serve ads yet, and the load fails with
        // NOT_INITIALIZED instead of building a loader.
        KwaiAdLoaderManager kwaiAdLoaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
        if (kwaiAdLoaderManager != null) {
            // Stored in a field so showInterstitialAd can later read the captured mAdResult or
            // mKwaiError.
            mKwaiInterstitialAdLoaderListener = new KwaiInterstitialAdLoaderListener(this, listener);
            // Carries display events for the shown ad to the same MAX listener.
            KwaiInterstitialAdListener interstitialAdListener = new KwaiInterstitialAdListener(this, listener);
            KwaiInterstitialAdRequest adRequest = new KwaiInterstitialAdRequest(mKwaiInterstitialAdLoaderListener);
            adRequest.adListener = interstitialAdListener;
            // Assigned to the field so onDestroy can release it; a second load overwrites the
            // field.
            KwaiAdLoader kwaiAdLoader = mInterstitialLoader = kwaiAdLoaderManager.buildInterstitialAdLoader(adRequest);
            // Parses the same parameters again, this time for the placement tag id and floor
            // price.
            KwaiInitialize kwaiInitialize = new KwaiInitialize(parameters);
            tagId = kwaiInitialize.tagId;
            floorPrice = kwaiInitialize.floorPrice;
            logInfo("loadInterstitialAd tagId = " + tagId + ", floorPrice = " + floorPrice);
            KwaiInterstitialLoadParams params = new KwaiInterstitialLoadParams(tagId);
            appendExtInfo(params, floorPrice);
            // Asynchronous: the outcome arrives later on the loader listener, not as a return
            // value.
            kwaiAdLoader.loadAd(params);
        } else {
            logInfo("loadInterstitialAd kwaiAdLoaderManager is null");
            listener.onInterstitialAdLoadFailed(MaxAdapterError.NOT_INITIALIZED);
        }
    }

    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxRewardedAdapterListener listener) {
        initSDK(parameters, activity);
        logInfo("loadRewardedAd");
        KwaiAdLoaderManager kwaiAdLoaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
        String tagId;
        String floorPrice;
        if (kwaiAdLoaderManager != null) {
            mKwaiRewardAdLoaderListener = new KwaiRewardAdLoaderListener(this, listener);
            // The proxy is passed in two roles, which it fills by implementing both
            // IRewardListener and ILogListener.
            KwaiRewardAdListener rewardAdListener = new KwaiRewardAdListener(this, this, listener);
            KwaiRewardAdRequest adRequest = new KwaiRewardAdRequest(mKwaiRewardAdLoaderListener);
            adRequest.adListener = rewardAdListener;
            // Assigned to the field so releaseReward can release it later.
            KwaiAdLoader kwaiAdLoader = mRewardLoader = kwaiAdLoaderManager.buildRewardAdLoader(adRequest);
            KwaiInitialize kwaiInitialize = new KwaiInitialize(parameters);
            tagId = kwaiInitialize.tagId;
            floorPrice = kwaiInitialize.floorPrice;
            logInfo("loadRewardedAd tagId = " + tagId + ", floorPrice = " + floorPrice);
            KwaiRewardLoadParams params = new KwaiRewardLoadParams(tagId);
            appendExtInfo(params, floorPrice);
            // Result and error land on mKwaiRewardAdLoaderListener for showRewardedAd to inspect.
            kwaiAdLoader.loadAd(params);
        } else {
            logInfo("loadRewardedAd kwaiAdLoaderManager is null");
            listener.onRewardedAdLoadFailed(MaxAdapterError.NOT_INITIALIZED);
        }
    }

    /**
     * Forwards to the wrapping adapter so listener classes can log through the ILogListener
     * interface.
     */
    @Override
    public void logError(@NonNull String message, @Nullable Throwable error) {
        mKwaiMaxMediationAdapter.logError(message, error);
    }

    @Override
    public void logInfo(@NonNull String message) {
        mKwaiMaxMediationAdapter.logInfo(message);
    }

    /**
     * After this, a show call finds no loader listener and reports INTERNAL_ERROR until another
     * load runs.
     */
    public void onDestroy() {
        releaseInterstitial();
        releaseReward();
    }

    /**
     * Release then null, so calling it twice is a no-op the second time.
     */
    private void releaseInterstitial() {
        if (mInterstitialLoader != null) {
            mInterstitialLoader.release();
            mInterstitialLoader = null;
        }

        // Dropping the listener also drops its kept ad and error.
        if (mKwaiInterstitialAdLoaderListener != null) {
            mKwaiInterstitialAdLoaderListener = null;
        }
    }

    private void releaseReward() {
        if (mRewardLoader != null) {
            mRewardLoader.release();
            mRewardLoader = null;
        }

        if (mKwaiRewardAdLoaderListener != null) {
            mKwaiRewardAdLoaderListener = null;
        }
    }

    /**
     * Checks in order: a loader listener exists, it holds an ad, the ad is ready; otherwise a
     * stored load error, otherwise a timeout.
     */
    public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        logInfo("showInterstitialAd");
        // Null when no interstitial load has run on this proxy, or after onDestroy.
        if (mKwaiInterstitialAdLoaderListener != null) {
            KwaiInterstitialAd kwaiInterstitialAd = mKwaiInterstitialAdLoaderListener.mAdResult;
            if (kwaiInterstitialAd != null) {
                // A kept ad may still be unshowable, so readiness is checked before show.
                if (kwaiInterstitialAd.isReady()) {
                    logInfo("showInterstitialAd ad show");
                    kwaiInterstitialAd.show(activity);
                } else {
                    logInfo("showInterstitialAd ad is not ready");
                    // A loaded ad that is not ready fails the display with AD_NOT_READY.
                    listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
                }
            } else if (mKwaiInterstitialAdLoaderListener.mKwaiError != null) {
                // A failed load surfaces here as a load failure carrying the Kwai code and message
                // unchanged.
                KwaiError kwaiError = mKwaiInterstitialAdLoaderListener.mKwaiError;
                logInfo("showInterstitialAd code = " + kwaiError.getCode() + " msg = " + kwaiError.getMessage());
                listener.onInterstitialAdLoadFailed(new MaxAdapterError(kwaiError.getCode(), kwaiError.getMessage()));
            } else {
                // Neither ad nor error means the load callback has not arrived yet, e.g. show
                // called right after loadInterstitialAd returns, which is reported as TIMEOUT.
                logInfo("showInterstitialAd time out");
                listener.onInterstitialAdLoadFailed(MaxAdapterError.TIMEOUT);
            }
        } else {
            logInfo("showInterstitialAd internal error, 展示的时候，没有构建mKwaiRewardAdLoaderListener");
            listener.onInterstitialAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
        }
    }

    /**
     * Same decision order as showInterstitialAd, applied to the rewarded loader listener.
     */
    public void showRewardedAd(Activity activity, MaxRewardedAdapterListener listener) {
        logInfo("showRewardedAd");
        if (mKwaiRewardAdLoaderListener != null) {
            KwaiRewardAd kwaiRewardAd = mKwaiRewardAdLoaderListener.mAdResult;
            if (kwaiRewardAd != null) {
                // Readiness is checked on the kept ad because it may have become unshowable since
                // loading.
                if (kwaiRewardAd.isReady()) {
                    logInfo("showRewardedAd ad show");
                    kwaiRewardAd.show(activity);
                } else {
                    logInfo("showRewardedAd ad is not ready");
                    // Reported as a display failure, unlike the branches below, which report load
                    // failures.
                    listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
                }
            } else if (mKwaiRewardAdLoaderListener.mKwaiError != null) {
                // The stored Kwai error is passed through as a MAX error with the same code and
                // message.
                KwaiError kwaiError = mKwaiRewardAdLoaderListener.mKwaiError;
                logInfo("showRewardedAd code = " + kwaiError.getCode() + " msg = " + kwaiError.getMessage());
                listener.onRewardedAdLoadFailed(new MaxAdapterError(kwaiError.getCode(), kwaiError.getMessage()));
            } else {
                // No ad and no error yet means the asynchronous load is still pending, reported as
                // TIMEOUT.
                logInfo("showRewarded time out");
                listener.onRewardedAdLoadFailed(MaxAdapterError.TIMEOUT);
            }
        } else {
            // Reached when no rewarded load has run on this proxy, or after onDestroy cleared the
            // listener.
            logInfo("showRewardedAd internal error, 展示的时候，没有构建mKwaiRewardAdLoaderListener");
            listener.onRewardedAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
        }
    }
}
