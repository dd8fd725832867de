package embedding;

import android.view.KeyEvent;

import input.KeyEventCallback;

/**
 * One of the handlers a key event is offered to; it answers through callback, once.
 */
public interface KeyEventHandler {
    void handleEvent(KeyEvent event, KeyEventCallback callback);
}
