// Stand-in for the WebView plugin's JavaScript channel (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.os.Handler;

/**
 * A named channel that a page's JavaScript posts messages to; they are handed on through the
 * registrar on the platform thread's handler.
 */
public final class JavaScriptChannel {
    public final ProxyApiRegistrar api;
    public final String channelName;
    public final Handler platformThreadHandler;

    public JavaScriptChannel(ProxyApiRegistrar api, String channelName, Handler platformThreadHandler) {
        this.api = api;
        this.channelName = channelName;
        this.platformThreadHandler = platformThreadHandler;
    }
}
