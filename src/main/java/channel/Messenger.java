package channel;

import java.nio.ByteBuffer;

import messaging.BinaryReply;

/**
 * Sends binary messages to Dart and routes the ones Dart sends to the handler set for their
 * channel name.
 */
public interface Messenger {
    void send(String channel, ByteBuffer message);

    /**
     * callback receives Dart's reply, or null when Dart has no handler for the channel.
     */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /**
     * A null handler removes the one set for the channel.
     */
    void setMessageHandler(String channel, BinaryHandler handler);
}
