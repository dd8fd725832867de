// Stand-in for the WebView plugin's holder of its instance manager (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

public final class z0_2 {
    public final m0_2 J;

    public z0_2(m0_2 J) {
        this.J = J;
    }
}
