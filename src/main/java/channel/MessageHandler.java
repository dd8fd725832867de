package channel;

import messaging.Reply;

/**
 * Receives a decoded message from Dart; reply answers it once.
 */
public interface MessageHandler {
    void onMessage(Object message, Reply reply);
}
