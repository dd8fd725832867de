/*
 * Initializes the AppLovin SDK for MAX mediation and reports success or failure through the base
 * class and the optional listener. init sets up the terms and privacy-policy flow from global
 * settings, starts SDK initialization and posts a 30-second timeout on a main-thread handler. When
 * the SDK callback runs handleSuccess first, it clears that handler's pending callbacks so the
 * timeout no longer fires; otherwise handleTimeout reports a failure.
 */
package com.kc.openset.advertisers.max;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.AppLovinSdkInitializationConfigurationImpl;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.config.AdvertisersInitListener;
import com.kc.openset.config.GlobalConfigBridge;
import com.kc.openset.util.ContextUtils;

public class MaxInitAdapter extends BaseInit {
    private static final String TAG = "MaxInitAdapter";
    /**
     * Static and bound to the main looper, so the timeout runs on the UI thread and the handler is
     * shared by every instance.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public String getCurrentVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public String getMaxAdapterVersion() {
        // Both version getters return the same SDK version constant.
        return AppLovinSdk.VERSION;
    }

    @Override
    public void init(String appId, String sonPlatConfig, AdvertisersInitListener advertisersInitListener) {
        // Marks the start with the base class before any SDK work begins.
        startInit("max");
        LogUtilsBridge.writeD(TAG, "Max调用初始化");
        AppLovinSdkInitializationConfiguration initConfig = new AppLovinSdkInitializationConfigurationImpl
                .BuilderImpl(appId, ContextUtils.getContext())
                .setMediationProvider(AppLovinMediationProvider.MAX)
                .build();
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(ContextUtils.getContext());
        AppLovinSdkSettings appLovinSdkSettings = appLovinSdk.getSettings();
        // The consent flow is switched on or off only by the privacy-policy flag; the terms URI
        // below is set independently whenever its own flag is true.
        appLovinSdkSettings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(GlobalConfigBridge.getIsShowPrivacyPolicy());
        if (GlobalConfigBridge.getIsShowPrivacyPolicy()){
            // Uri.parse is reached only when the flag is true, so the URL is read only in that
            // case.
            appLovinSdkSettings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse(GlobalConfigBridge.getPrivacyPolicyUrl()));
        }
        if (GlobalConfigBridge.getIsShowTermsOfServices()){
            appLovinSdkSettings.getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri(Uri.parse(GlobalConfigBridge.getTermsOfServicesUrl()));
        }
        appLovinSdk.initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                // Runs from the SDK's completion callback; whether the timeout is still pending
                // decides if both outcomes can be reported.
                handleSuccess(advertisersInitListener, appLovinSdkConfiguration);
            }
        });
        // Report a failure if the SDK has not answered within 30 seconds
        mHandler.postDelayed(() -> handleTimeout(advertisersInitListener), 30000);
    }

    private void handleSuccess(AdvertisersInitListener advertisersInitListener, AppLovinSdkConfiguration appLovinSdkConfiguration) {
        initSuccess("max");
        if(advertisersInitListener != null)
            advertisersInitListener.initSuccess("max");
        LogUtilsBridge.writeD(TAG, "Max初始化成功");
        // A null token removes every pending callback and message on the shared handler, including
        // the timeout that init posted.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void handleTimeout(AdvertisersInitListener advertisersInitListener){
        // Reached only when 30 seconds pass before the handler's callbacks are cleared.
        initFail("max");
        if(advertisersInitListener != null)
            advertisersInitListener.initFail("The initialization fails, and no result is returned within 30 seconds");
        LogUtilsBridge.writeD(TAG, "Max initialization fails, and no result is returned within 30 seconds");
    }

    @Override
    public String getSsAdapterVersion() {
        return "13.0.1.1";
    }

    @Override
    public String getTpnAdapterVersion() {
        return "6.4.56";
    }
}
