// Stand-in for the Kwai ads SDK's ad listener (ad service, not served here).
package com.kwai.network.sdk.api;

public interface KwaiAdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
