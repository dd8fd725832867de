// Stand-in for AppLovin MAX's MaxRewardedAdListener (ad service, not served here): a rewarded ad's events.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
