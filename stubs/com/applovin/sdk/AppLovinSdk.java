// Stand-in for AppLovin's AppLovinSdk (ad service, not served here).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    /**
     * A fixed string here, whereas AppLovin's SDK reports the release it was built as.
     */
    public static final String VERSION = "13.0.1-stand-in";
    private static AppLovinSdk instance;

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
    private boolean answersInitialize = true;
    private AppLovinSdkInitializationConfiguration initializationConfiguration;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            instance = new AppLovinSdk(applicationContext);
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    /** A test's or example's own call: false keeps the SDK silent after initialize. */
    public void setAnswersInitialize(boolean answersInitialize) {
        this.answersInitialize = answersInitialize;
    }

    /**
     * Stores the configuration and, unless silenced, posts onSdkInitialized with the fixed
     * configuration to the main thread; unlike AppLovin's SDK, nothing is fetched from its servers
     * first.
     */
    public void initialize(AppLovinSdkInitializationConfiguration initializationConfiguration, SdkInitializationListener listener) {
        this.initializationConfiguration = initializationConfiguration;
        if (answersInitialize) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(configuration));
        }
    }

    public AppLovinSdkInitializationConfiguration getInitializationConfiguration() {
        return initializationConfiguration;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
