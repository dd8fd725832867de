// Stand-in for the Fyber SDK's InneractiveAdManager (ad service, not served here).
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        return "8.3.3-stand-in";
    }
}
