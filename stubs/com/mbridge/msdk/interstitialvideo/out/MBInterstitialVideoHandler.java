// Stand-in for Mintegral's MBInterstitialVideoHandler (ad service, not served here): loads and shows an interstitial video at the unit's floor price.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBInterstitialVideoHandler {
    private static boolean fill;
    private static MBInterstitialVideoHandler latest;

    private final MBridgeIds ids;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds();
        latest = this;
    }

    /** A test's or example's own call: whether later loads are filled; false (the default) for no fill. */
    public static void setFill(boolean filled) {
        fill = filled;
    }

    /** The last one made, for a test to reach its listener. */
    public static MBInterstitialVideoHandler getLatest() {
        return latest;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public InterstitialVideoListener getInterstitialVideoListener() {
        return listener;
    }

    public void load() {
        boolean filled = fill;
        handler.post(() -> {
            if (!filled) {
                listener.onVideoLoadFail(ids, "no fill");
                return;
            }
            listener.onLoadSuccess(ids);
            ready = true;
            listener.onVideoLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the ready video to its end card, which the viewer closes. */
    public void show() {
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
