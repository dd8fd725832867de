// Stand-in for the host ad SDK's WinAdData (host program, not served here): the winning bid the host hands a loser.
package com.kc.openset.ad.base.bridge;

public class WinAdData {
}
