/*
 * Acts as a MAX mediation adapter for Kwai interstitial and rewarded ads, forwarding each call to
 * KwaiMaxMediationAdapterProxy only when the Kwai SDK classes can be reached. hasSdk is checked on
 * every call rather than cached. When it fails, the version getters return empty strings,
 * initialize reports INITIALIZED_FAILURE, loads report NOT_INITIALIZED, and the show and destroy
 * calls do nothing. The proxy receives this adapter, and getMaxReward, logError and logInfo expose
 * base class helpers as public methods.
 */
package com.kc.openset.advertisers.max.kw;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.kwai.network.sdk.KwaiAdSDK;

@Keep
public class KwaiMaxMediationAdapter extends MediationAdapterBase implements MaxInterstitialAdapter, MaxRewardedAdapter {
    /**
     * Created once in the constructor with a reference to this adapter; all work that needs the
     * Kwai SDK goes through it.
     */
    private final KwaiMaxMediationAdapterProxy mKwaiMaxMediationAdapterProxy;

    public KwaiMaxMediationAdapter(AppLovinSdk appLovinSdk) {
        super(appLovinSdk);
        mKwaiMaxMediationAdapterProxy = new KwaiMaxMediationAdapterProxy(this);
    }

    /**
     * Returns false only when NoClassDefFoundError is thrown; every public entry point calls it
     * before touching the proxy.
     */
    private boolean hasSdk() {
        try {
            // Touching the SDK class fails when the Kwai SDK is not bundled
            int sdkProbe = KwaiAdSDK.a;
            return true;
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }

    @Override
    public String getAdapterVersion() {
        return hasSdk() ? mKwaiMaxMediationAdapterProxy.getAdapterVersion() : "";
    }

    /**
     * Public wrapper over the base class's getReward, which returns the reward set up by
     * configureReward in showRewardedAd.
     */
    @Nullable
    public MaxReward getMaxReward() {
        return getReward();
    }

    @Override
    public String getSdkVersion() {
        return hasSdk() ? mKwaiMaxMediationAdapterProxy.getSdkVersion() : "";
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity,
            MaxAdapter.OnCompletionListener onCompletionListener) {
        if (hasSdk()) {
            mKwaiMaxMediationAdapterProxy
                    .initialize(parameters, activity, onCompletionListener);
        } else {
            // Completes initialization with a failure status and a message saying the Kwai network
            // SDK is not integrated.
            onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_FAILURE, "没有集成快手network sdk");
        }

    }

    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity,
            MaxInterstitialAdapterListener listener) {
        if (hasSdk()) {
            mKwaiMaxMediationAdapterProxy
                    .loadInterstitialAd(parameters, activity, listener);
        } else {
            // Without the SDK the load fails at once, so MAX can move on instead of waiting for a
            // callback.
            listener.onInterstitialAdLoadFailed(MaxAdapterError.NOT_INITIALIZED);
        }
    }

    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity,
            MaxRewardedAdapterListener listener) {
        if (hasSdk()) {
            mKwaiMaxMediationAdapterProxy
                    .loadRewardedAd(parameters, activity, listener);
        } else {
            listener.onRewardedAdLoadFailed(MaxAdapterError.NOT_INITIALIZED);
        }
    }

    /**
     * Public wrappers over the base class's log methods.
     */
    public void logError(@NonNull String message, @Nullable Throwable error) {
        log(message, error);
    }

    public void logInfo(@NonNull String message) {
        log(message);
    }

    @Override
    public void onDestroy() {
        if (hasSdk()) {
            mKwaiMaxMediationAdapterProxy.onDestroy();
        }
    }

    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity,
            MaxInterstitialAdapterListener listener) {
        // Without the SDK neither show method calls its listener.
        if (hasSdk()) {
            mKwaiMaxMediationAdapterProxy
                    .showInterstitialAd(parameters, activity, listener);
        }
    }

    @Override
    public void showRewardedAd(MaxAdapterResponseParameters parameters, Activity activity,
            MaxRewardedAdapterListener listener) {
        if (hasSdk()) {
            // The reward is configured from the response parameters before the proxy shows the ad,
            // so getMaxReward can return it during the show.
            configureReward(parameters);
            mKwaiMaxMediationAdapterProxy
                    .showRewardedAd(activity, listener);
        }
    }
}
