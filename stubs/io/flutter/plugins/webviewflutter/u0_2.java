// Stand-in for the WebView plugin's WebChromeClient (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.webkit.WebChromeClient;

public final class u0_2 extends WebChromeClient {
    public final p0_2 a;

    public u0_2(p0_2 a) {
        this.a = a;
    }
}
