// Stand-in for the WebView plugin's WebView (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.content.Context;
import android.webkit.WebView;

public final class a1_2 extends WebView {
    public a1_2(Context context) {
        super(context);
    }
}
