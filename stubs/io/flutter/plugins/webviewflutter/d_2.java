// Stand-in for the WebView plugin's registrar of its APIs (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

/**
 * What the plugin's APIs share: the instance manager.
 */
public final class d_2 {
    public final m0_2 b;

    public d_2(m0_2 b) {
        this.b = b;
    }
}
