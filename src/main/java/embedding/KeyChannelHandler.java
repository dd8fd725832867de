package embedding;

import android.view.KeyEvent;

import channels.BinaryMessenger;
import channels.StandardCodec;

import input.KeyEventCallback;

import java.util.HashMap;

/**
 * The embedder's key handler: sends each event on "flutter/keydata" as a standard-codec map and
 * takes Dart's true or false reply as handled. It keeps the physical keys held down.
 */
public final class KeyChannelHandler implements KeyEventHandler {
    public final BinaryMessenger messenger;
    // Scan code to key code of each key now held down.
    public final HashMap<Long, Long> pressedKeys = new HashMap<>();

    public KeyChannelHandler(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public void handleEvent(KeyEvent event, KeyEventCallback callback) {
        long physicalKey = event.getScanCode();
        long logicalKey = event.getKeyCode();
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        if (down) {
            pressedKeys.put(physicalKey, logicalKey);
        } else {
            pressedKeys.remove(physicalKey);
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", down ? "down" : "up");
        data.put("physicalKey", physicalKey);
        data.put("logicalKey", logicalKey);
        int character = event.getUnicodeChar();
        data.put("character", character == 0 ? null : new String(Character.toChars(character)));
        messenger.send("flutter/keydata", StandardCodec.INSTANCE.encodeMessage(data),
                reply -> callback.onHandled(Boolean.TRUE.equals(StandardCodec.INSTANCE.decodeMessage(reply))));
    }
}
