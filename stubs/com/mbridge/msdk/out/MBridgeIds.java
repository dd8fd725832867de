// Stand-in for Mintegral's MBridgeIds (ad service, not served here): names the placement and unit an event is about.
package com.mbridge.msdk.out;

public class MBridgeIds {
}
