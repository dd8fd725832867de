// Stand-in for Mintegral's MBBidInterstitialVideoHandler (ad service, not served here): loads and shows the interstitial video a bid won.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

public class MBBidInterstitialVideoHandler extends InterstitialVideoAd {
    private static MBBidInterstitialVideoHandler latest;

    private String requestId;

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        latest = this;
    }

    /** The last one made, for a test to reach its listener. */
    public static MBBidInterstitialVideoHandler getLatest() {
        return latest;
    }

    /** Loads the ad the bid token stands for; BidManager issues a token only for a filled bid. */
    public void loadFromBid(String bidToken) {
        if (bidToken == null || bidToken.isEmpty()) {
            answerLoad("bid token is empty");
            return;
        }
        requestId = "request-" + bidToken;
        answerLoad(null);
    }

    public boolean isBidReady() {
        return isLoaded();
    }

    public String getRequestId() {
        return requestId;
    }

    public void showFromBid() {
        play();
    }
}
