// Stand-in for the WebView plugin, which holds its instance manager (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

public final class WebViewFlutterPlugin {
    public final InstanceManager instanceManager;

    public WebViewFlutterPlugin(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
