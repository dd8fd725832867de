// Stand-in for the Kwai ads SDK's load listener (ad service, not served here).
package com.kwai.network.sdk.api;

import com.kwai.network.sdk.loader.KwaiError;

public interface KwaiAdLoadListener<T> {
    void onAdLoadSuccess(T ad);

    void onAdLoadFailed(KwaiError error);
}
