// Stand-in for the Kwai ads SDK's interstitial request (ad service, not served here).
package com.kwai.network.sdk.loader;

import com.kwai.network.sdk.api.KwaiAdListener;
import com.kwai.network.sdk.api.KwaiAdLoadListener;

public class KwaiInterstitialAdRequest {
    public final KwaiAdLoadListener<KwaiInterstitialAd> loadListener;
    public KwaiAdListener adListener;

    public KwaiInterstitialAdRequest(KwaiAdLoadListener<KwaiInterstitialAd> loadListener) {
        this.loadListener = loadListener;
    }
}
