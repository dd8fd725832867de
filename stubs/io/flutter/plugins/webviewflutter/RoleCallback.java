// Stand-in for a callback class of the WebView plugin that plays one of several roles (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import callbacks.CompletionCallback;

import camera.ResultChecker;

/**
 * The role field picks what it does: a capture-result waiter reads it to choose its check (1 for auto-exposure,
 * any other for auto-focus), and success hands a result on to the callback it wraps.
 */
public final class RoleCallback implements ResultChecker {
    public final int role;
    private final CompletionCallback callback;

    public RoleCallback(int role, CompletionCallback callback) {
        this.role = role;
        this.callback = callback;
    }

    public void success(Object result) {
        callback.complete(result);
    }
}
