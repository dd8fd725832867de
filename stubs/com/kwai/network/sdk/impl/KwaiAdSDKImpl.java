// Stand-in for the Kwai ads SDK's KwaiAdSDKImpl (ad service, not served here): the SDK's version.
package com.kwai.network.sdk.impl;

import com.kwai.network.sdk.KwaiAdSDK;

public class KwaiAdSDKImpl {
    public String getSDKVersion() {
        return KwaiAdSDK.getSDKVersion();
    }
}
