// Stand-in for a callback of the WebView plugin (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import callbacks.CompletionCallback;

/**
 * Hands the result given to a on to the callback it wraps.
 */
public final class w0_2 {
    private final CompletionCallback callback;

    public w0_2(CompletionCallback callback) {
        this.callback = callback;
    }

    public void a(Object result) {
        callback.complete(result);
    }
}
