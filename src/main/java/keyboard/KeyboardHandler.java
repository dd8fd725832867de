/*
 * Answers the keyboard channel's getKeyboardState call with the scan-code to key-code map kept by
 * the key dispatcher's first handler. Any other method is answered as not implemented.
 */
package keyboard;

import app.platform.PlatformChannelHandler;

import channels.MethodCall;
import channels.MethodChannel;

import embedding.KeyChannelHandler;
import embedding.KeyEventHandler;

/**
 * The keyboard channel's calls: getKeyboardState answers the keys held down, as the key
 * dispatcher's embedder handler saw them.
 */
public final class KeyboardHandler implements MethodChannel.MethodCallHandler {
    private final PlatformChannelHandler keyboardChannel;

    public KeyboardHandler(PlatformChannelHandler keyboardChannel) {
        this.keyboardChannel = keyboardChannel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!call.method.equals("getKeyboardState")) {
            result.notImplemented();
            return;
        }
        // This cast and the next assume the channel's state holds the key dispatcher, and that the
        // dispatcher's channel holds a handler array whose first entry is a KeyChannelHandler; if
        // they do not, a ClassCastException is thrown.
        PlatformChannelHandler keyDispatcher = (PlatformChannelHandler) keyboardChannel.state;
        result.success(((KeyChannelHandler) ((KeyEventHandler[]) keyDispatcher.channel)[0]).pressedKeys);
    }
}
