// Stand-in for the Kwai ads SDK's rewarded load parameters (ad service, not served here).
package com.kwai.network.sdk.loader;

public class KwaiRewardLoadParams extends KwaiLoadParams {
    public KwaiRewardLoadParams(String tagId) {
        super(tagId);
    }
}
