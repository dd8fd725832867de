// Stand-in for the Kwai ads SDK's KwaiAdSDKImpl (ad service, not served here).
package com.kwai.network.sdk.impl;

import com.kwai.network.sdk.KwaiAdSDK;

public class KwaiAdSDKImpl {
    public String getSDKVersion() {
        return KwaiAdSDK.getSDKVersion();
    }
}
