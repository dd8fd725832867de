// The part the MBInterstitialVideoHandler and MBBidInterstitialVideoHandler stand-ins share (not a Mintegral class): one interstitial video's load and play.
package com.mbridge.msdk.interstitialvideo.out;

import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

abstract class InterstitialVideoAd {
    private final MBridgeIds ids = new MBridgeIds();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialVideoListener listener;
    private boolean ready;

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public InterstitialVideoListener getInterstitialVideoListener() {
        return listener;
    }

    /** Answers a load on the main looper: failure is null for a fill, else why the load failed. */
    void answerLoad(String failure) {
        handler.post(() -> {
            if (failure != null) {
                listener.onVideoLoadFail(ids, failure);
                return;
            }
            listener.onLoadSuccess(ids);
            ready = true;
            listener.onVideoLoadSuccess(ids);
        });
    }

    boolean isLoaded() {
        return ready;
    }

    /** Plays the ready video to its end card, which the viewer closes. */
    void play() {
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
