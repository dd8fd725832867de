// Stand-in for a callback class of the WebView plugin whose J picks its role (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import callbacks.CompletionCallback;

import camera.ResultChecker;

/**
 * J picks the role: a capture-result waiter reads it to choose its check (1 for auto-exposure,
 * any other for auto-focus), and a hands a result on to the callback it wraps.
 */
public final class s0_2 implements ResultChecker {
    public final int J;
    private final CompletionCallback callback;

    public s0_2(int J, CompletionCallback callback) {
        this.J = J;
        this.callback = callback;
    }

    public void a(Object result) {
        callback.complete(result);
    }
}
