// Stand-in for the WebView plugin's WebChromeClient (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.webkit.WebChromeClient;

public final class WebChromeClientImpl extends WebChromeClient {
    public final ClientFlutterApi api;

    public WebChromeClientImpl(ClientFlutterApi api) {
        this.api = api;
    }
}
