package bridge;

import io.flutter.plugins.webviewflutter.InstanceManager;

/**
 * The target of Dart's call that removes an instance from the WebView plugin's instance manager.
 */
public final class InstanceManagerHolder {
    public final InstanceManager manager;

    public InstanceManagerHolder(InstanceManager manager) {
        this.manager = manager;
    }
}
