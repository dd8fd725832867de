package bridge;

import io.flutter.plugins.webviewflutter.m0_2;

/**
 * The target of Dart's call that removes an instance from the WebView plugin's instance manager.
 */
public final class InstanceManagerHolder {
    public final m0_2 manager;

    public InstanceManagerHolder(m0_2 manager) {
        this.manager = manager;
    }
}
