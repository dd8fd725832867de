// Stand-in for the WebView plugin's instance manager API (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

/**
 * The target of Dart's call that clears the instance manager held in K.
 */
public final class s_2 {
    public final z0_2 K;

    public s_2(z0_2 K) {
        this.K = K;
    }
}
