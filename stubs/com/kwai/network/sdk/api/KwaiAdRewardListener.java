// Stand-in for the Kwai ads SDK's rewarded ad listener (ad service, not served here).
package com.kwai.network.sdk.api;

public interface KwaiAdRewardListener extends KwaiAdListener {
    void onRewardEarned();
}
