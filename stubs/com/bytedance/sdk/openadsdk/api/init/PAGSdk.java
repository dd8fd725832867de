// Stand-in for the Pangle SDK's PAGSdk (ad service, not served here).
package com.bytedance.sdk.openadsdk.api.init;

public class PAGSdk {
    public static String getSDKVersion() {
        return "6.4.0.2-stand-in";
    }
}
