// Stand-in for Mintegral's MBBidInterstitialVideoHandler (ad service, not served here): loads and shows the interstitial video a bid won.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBBidInterstitialVideoHandler {
    private static MBBidInterstitialVideoHandler latest;

    private final MBridgeIds ids;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialVideoListener listener;
    private String requestId;
    private boolean ready;

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds();
        latest = this;
    }

    /** The last one made, for a test to reach its listener. */
    public static MBBidInterstitialVideoHandler getLatest() {
        return latest;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public InterstitialVideoListener getInterstitialVideoListener() {
        return listener;
    }

    /** Loads the ad the bid token stands for; a bid token is only issued for a filled bid. */
    public void loadFromBid(String bidToken) {
        handler.post(() -> {
            if (bidToken == null || bidToken.isEmpty()) {
                listener.onVideoLoadFail(ids, "bid token is empty");
                return;
            }
            requestId = "request-" + bidToken;
            listener.onLoadSuccess(ids);
            ready = true;
            listener.onVideoLoadSuccess(ids);
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    public String getRequestId() {
        return requestId;
    }

    /** Plays the ready video to its end card, which the viewer closes. */
    public void showFromBid() {
        boolean wasReady = ready;
        ready = false;
        handler.post(() -> {
            if (!wasReady) {
                listener.onShowFail(ids, "no ad ready");
                return;
            }
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onEndcardShow(ids);
            listener.onAdClose(ids, new RewardInfo());
        });
    }
}
