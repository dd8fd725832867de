// Stand-in for the WebView plugin's registrar of its APIs (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

/**
 * What the plugin's APIs share: the instance manager.
 */
public final class ProxyApiRegistrar {
    public final InstanceManager instanceManager;

    public ProxyApiRegistrar(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
