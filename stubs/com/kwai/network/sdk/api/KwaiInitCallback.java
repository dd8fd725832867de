// Stand-in for the Kwai ads SDK's KwaiInitCallback (ad service, not served here).
package com.kwai.network.sdk.api;

public interface KwaiInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
