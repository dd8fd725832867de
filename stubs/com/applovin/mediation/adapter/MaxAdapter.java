// Stand-in for AppLovin MAX's MaxAdapter (ad service, not served here).
package com.applovin.mediation.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

public interface MaxAdapter {
    String getAdapterVersion();

    String getSdkVersion();

    void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener onCompletionListener);

    void onDestroy();

    /**
     * Only two statuses here; AppLovin's enum has more, such as INITIALIZING and DOES_NOT_APPLY.
     */
    enum InitializationStatus { INITIALIZED_SUCCESS, INITIALIZED_FAILURE }

    interface OnCompletionListener {
        void onCompletion(InitializationStatus status, String message);
    }
}
