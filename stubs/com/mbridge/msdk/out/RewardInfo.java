// Stand-in for Mintegral's RewardInfo (ad service, not served here): what a closed ad earned.
package com.mbridge.msdk.out;

public class RewardInfo {
}
