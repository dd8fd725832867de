// Stand-in for the WebView plugin's WebViewClient for API levels below 24 (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class v0_2 extends WebViewClient {
    public final p0_2 a;
    /** What shouldOverrideUrlLoading answers. */
    public boolean c;

    public v0_2(p0_2 a) {
        this.a = a;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return c;
    }
}
