// Stand-in for the WebView plugin's download listener (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

public final class DownloadListenerImpl {
    public final ProxyApiRegistrar api;

    public DownloadListenerImpl(ProxyApiRegistrar api) {
        this.api = api;
    }
}
