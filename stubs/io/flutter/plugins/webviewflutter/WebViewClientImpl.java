// Stand-in for the WebView plugin's WebViewClient for API 24 and above (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewClientImpl extends WebViewClient {
    public final ClientFlutterApi api;
    /** What shouldOverrideUrlLoading answers. */
    public boolean returnValueForShouldOverrideUrlLoading;

    public WebViewClientImpl(ClientFlutterApi api) {
        this.api = api;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return returnValueForShouldOverrideUrlLoading;
    }
}
