// Stand-in for Mintegral's BidListennning (ad service, not served here): a bid request's answer.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onSuccessed(BidResponsed bidResponsed);

    void onFailed(String errorMessage);
}
