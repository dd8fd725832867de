// Stand-in for the WebView plugin's download listener (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

public final class e_2 {
    public final d_2 a;

    public e_2(d_2 a) {
        this.a = a;
    }
}
