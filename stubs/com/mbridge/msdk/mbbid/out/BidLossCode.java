// Stand-in for Mintegral's BidLossCode (ad service, not served here): why a bid lost, sent with the loss notice.
package com.mbridge.msdk.mbbid.out;

public class BidLossCode {
    private final String reason;

    private BidLossCode(String reason) {
        this.reason = reason;
    }

    public static BidLossCode bidPriceNotHighest() {
        return new BidLossCode("bid price not highest");
    }

    @Override
    public String toString() {
        return reason;
    }
}
