// Stand-in for the WebView plugin's WebViewClient for API levels below 24 (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewClientCompatImpl extends WebViewClient {
    public final ClientFlutterApi api;
    /** What shouldOverrideUrlLoading answers. */
    public boolean returnValueForShouldOverrideUrlLoading;

    public WebViewClientCompatImpl(ClientFlutterApi api) {
        this.api = api;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return returnValueForShouldOverrideUrlLoading;
    }
}
