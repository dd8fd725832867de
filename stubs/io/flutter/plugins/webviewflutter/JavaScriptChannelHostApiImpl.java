// Stand-in for the WebView plugin's JavaScript channel API (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.os.Handler;

import creation.ChannelCreator;

/**
 * The target of Dart's call that adds a JavaScript channel: the channels go into the instance
 * manager, and their messages are posted on the platform thread's handler.
 */
public final class JavaScriptChannelHostApiImpl {
    public final ChannelCreator javaScriptChannelCreator;
    public final InstanceManager instanceManager;
    public final ProxyApiRegistrar api;
    public final Handler platformThreadHandler;

    public JavaScriptChannelHostApiImpl(ChannelCreator javaScriptChannelCreator, InstanceManager instanceManager, ProxyApiRegistrar api, Handler platformThreadHandler) {
        this.javaScriptChannelCreator = javaScriptChannelCreator;
        this.instanceManager = instanceManager;
        this.api = api;
        this.platformThreadHandler = platformThreadHandler;
    }
}
