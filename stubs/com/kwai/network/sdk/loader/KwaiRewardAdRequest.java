// Stand-in for the Kwai ads SDK's rewarded request (ad service, not served here).
package com.kwai.network.sdk.loader;

import com.kwai.network.sdk.api.KwaiAdLoadListener;
import com.kwai.network.sdk.api.KwaiAdRewardListener;

public class KwaiRewardAdRequest {
    public final KwaiAdLoadListener<KwaiRewardAd> loadListener;
    public KwaiAdRewardListener adListener;

    public KwaiRewardAdRequest(KwaiAdLoadListener<KwaiRewardAd> loadListener) {
        this.loadListener = loadListener;
    }
}
