// Stand-in for the InMobi SDK's InMobiSdk (ad service, not served here).
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        return "10.8.0-stand-in";
    }
}
