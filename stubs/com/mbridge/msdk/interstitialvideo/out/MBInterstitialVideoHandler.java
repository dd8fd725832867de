// Stand-in for Mintegral's MBInterstitialVideoHandler (ad service, not served here): loads and shows an interstitial video at the unit's floor price.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

public class MBInterstitialVideoHandler extends InterstitialVideoAd {
    private static boolean fill;
    private static MBInterstitialVideoHandler latest;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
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

    public void load() {
        answerLoad(fill ? null : "no fill");
    }

    public boolean isReady() {
        return isLoaded();
    }

    public void show() {
        play();
    }
}
