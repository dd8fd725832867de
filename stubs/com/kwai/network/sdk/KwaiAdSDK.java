// Stand-in for the Kwai ads SDK's KwaiAdSDK (ad service, not served here).
package com.kwai.network.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.SdkConfig;

public class KwaiAdSDK {
    public static final int INVALID_CONFIG = 40001;
    public static int a;
    private static SdkConfig sdkConfig;
    private static KwaiAdLoaderManager kwaiAdLoaderManager;

    /** Needs an app id and a token; answers the config's callback on the main looper. */
    public static void init(Context context, SdkConfig config) {
        sdkConfig = config;
        boolean valid = !TextUtils.isEmpty(config.getAppId()) && !TextUtils.isEmpty(config.getToken());
        kwaiAdLoaderManager = valid ? new KwaiAdLoaderManager() : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                config.getInitCallback().onSuccess();
            } else {
                config.getInitCallback().onFail(INVALID_CONFIG, "app id and token are required");
            }
        });
    }

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static KwaiAdLoaderManager getKwaiAdLoaderManager() {
        return kwaiAdLoaderManager;
    }

    public static String getSDKVersion() {
        return "1.2.0-stand-in";
    }
}
