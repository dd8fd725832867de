// Stand-in for the WebView plugin's JavaScript channel (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.os.Handler;

/**
 * A named channel that a page's JavaScript posts messages to; they are handed on through the
 * registrar a on the handler c.
 */
public final class n0_2 {
    public final d_2 a;
    public final String b;
    public final Handler c;

    public n0_2(d_2 a, String b, Handler c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
