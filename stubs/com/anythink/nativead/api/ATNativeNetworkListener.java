// Stand-in for TopOn's ATNativeNetworkListener (ad service, not served here): a native ad request's answer.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
