// Stand-in for a callback of the WebView plugin (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import callbacks.CompletionCallback;

/**
 * Hands the result given to success on to the callback it wraps.
 */
public final class ResultCallback {
    private final CompletionCallback callback;

    public ResultCallback(CompletionCallback callback) {
        this.callback = callback;
    }

    public void success(Object result) {
        callback.complete(result);
    }
}
