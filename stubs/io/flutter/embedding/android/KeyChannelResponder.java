// Stand-in for a Flutter embedding class: the key handler on "flutter/keyevent" (not served here).
package io.flutter.embedding.android;

import android.view.KeyEvent;

import app.dispatch.TaggedHolder;

import camera.CallbackDispatcher;

import embedding.KeyEventHandler;

import input.KeyEventCallback;

import java.util.HashMap;

import messaging.MessageChannel;

/**
 * Sends each key event as JSON on the holder's "flutter/keyevent" channel; the reply
 * {"handled": bool} reaches callback through CallbackDispatcher tag 15.
 */
public final class KeyChannelResponder implements KeyEventHandler {
    private final TaggedHolder keyEventChannel;

    public KeyChannelResponder(TaggedHolder keyEventChannel) {
        this.keyEventChannel = keyEventChannel;
    }

    @Override
    public void handleEvent(KeyEvent event, KeyEventCallback callback) {
        HashMap<String, Object> message = new HashMap<>();
        message.put("keymap", "android");
        message.put("type", event.getAction() == KeyEvent.ACTION_DOWN ? "keydown" : "keyup");
        message.put("keyCode", event.getKeyCode());
        message.put("scanCode", event.getScanCode());
        message.put("metaState", event.getMetaState());
        message.put("codePoint", event.getUnicodeChar());
        ((MessageChannel) keyEventChannel.payload).send(message, new CallbackDispatcher(15, new CallbackDispatcher(14, callback)));
    }
}
