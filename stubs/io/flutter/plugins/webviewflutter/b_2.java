// Stand-in for the WebView plugin's JavaScript channel API (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import android.os.Handler;

import creation.ChannelCreator;

/**
 * The target of Dart's call that adds a JavaScript channel: the channels go into the instance
 * manager b, and their messages are posted on the handler d.
 */
public final class b_2 {
    public final ChannelCreator a;
    public final m0_2 b;
    public final d_2 c;
    public final Handler d;

    public b_2(ChannelCreator a, m0_2 b, d_2 c, Handler d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
