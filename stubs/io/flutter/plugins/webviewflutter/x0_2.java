// Stand-in for the WebView plugin's WebViewClient for API 24 and above (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class x0_2 extends WebViewClient {
    public final p0_2 a;
    /** What shouldOverrideUrlLoading answers. */
    public boolean b;

    public x0_2(p0_2 a) {
        this.a = a;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return b;
    }
}
