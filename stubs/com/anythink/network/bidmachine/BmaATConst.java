// Stand-in for TopOn's BidMachine network constants BmaATConst (ad service, not served here).
package com.anythink.network.bidmachine;

public class BmaATConst {
    public static String getNetworkVersion() {
        return "3.1.1-stand-in";
    }
}
