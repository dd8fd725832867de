// Stand-in for the Kwai ads SDK's load listener (ad service, not served here).
package com.kwai.network.sdk.api;

public interface KwaiAdLoadListener<T> {
    void onAdLoadSuccess(T ad);

    void onAdLoadFailed(e2.a_2 error);
}
