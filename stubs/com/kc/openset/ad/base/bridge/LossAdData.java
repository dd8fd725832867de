// Stand-in for the host ad SDK's LossAdData (host program, not served here): the losing bid the host hands a winner.
package com.kc.openset.ad.base.bridge;

public class LossAdData {
}
