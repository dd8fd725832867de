// Stand-in for the WebView plugin's instance manager API (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

/**
 * The target of Dart's call that clears the instance manager held by the plugin.
 */
public final class InstanceManagerHostApiImpl {
    public final WebViewFlutterPlugin plugin;

    public InstanceManagerHostApiImpl(WebViewFlutterPlugin plugin) {
        this.plugin = plugin;
    }
}
