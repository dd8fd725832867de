// Stand-in for Mintegral's BidManager (ad service, not served here): asks the network for a bid on one unit.
package com.mbridge.msdk.mbbid.out;

import android.os.Handler;
import android.os.Looper;

public class BidManager {
    private static String fillPrice;
    private static int bids;

    private final String unitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BidListennning bidListener;

    public BidManager(String placementId, String unitId) {
        this.unitId = unitId;
    }

    /** A test's or example's own call: the price later bids answer with; null (the default) for no fill. */
    public static void setFill(String price) {
        fillPrice = price;
    }

    public void setBidListener(BidListennning bidListener) {
        this.bidListener = bidListener;
    }

    public void bid() {
        String price = fillPrice;
        String bidToken = unitId + "-bid-" + (++bids);
        handler.post(() -> {
            if (price == null) {
                bidListener.onFailed("no fill");
                return;
            }
            bidListener.onSuccessed(new BidResponsed(price, bidToken));
        });
    }
}
