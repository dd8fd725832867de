// Stand-in for Mintegral's BidResponsed (ad service, not served here): a won bid's price and token, and its win or loss notice.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidResponsed {
    private static BidResponsed latest;

    private final String price;
    private final String bidToken;
    private String notice;

    public BidResponsed(String price, String bidToken) {
        this.price = price;
        this.bidToken = bidToken;
        latest = this;
    }

    /** The last bid answered, for a test to read its notice. */
    public static BidResponsed getLatest() {
        return latest;
    }

    /** The bid's eCPM in US dollars, as text. */
    public String getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public void sendWinNotice(Context context) {
        notice = "win";
    }

    public void sendLossNotice(Context context, BidLossCode bidLossCode) {
        notice = "loss: " + bidLossCode;
    }

    /** The notice the network received for this bid, null until one is sent. */
    public String getNotice() {
        return notice;
    }
}
