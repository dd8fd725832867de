// Stand-in for the Kwai ads SDK's interstitial load parameters (ad service, not served here).
package com.kwai.network.sdk.loader;

public class KwaiInterstitialLoadParams extends KwaiLoadParams {
    public KwaiInterstitialLoadParams(String tagId) {
        super(tagId);
    }
}
