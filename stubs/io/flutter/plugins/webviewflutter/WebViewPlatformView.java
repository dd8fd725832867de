// Stand-in for the WebView plugin's WebView (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.content.Context;
import android.webkit.WebView;

public final class WebViewPlatformView extends WebView {
    public WebViewPlatformView(Context context) {
        super(context);
    }
}
