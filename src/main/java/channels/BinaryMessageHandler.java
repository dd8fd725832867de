/*
 * Lets a handler take its reply as a BinaryReply: the default overload narrows the generic
 * ReplyHandle and forwards the call to the BinaryReply overload.
 */
package channels;

import channel.BinaryHandler;

import java.nio.ByteBuffer;

import messaging.BinaryReply;
import reply.ReplyHandle;

/**
 * A channel handler that answers through a BinaryReply.
 */
public interface BinaryMessageHandler extends BinaryHandler {
    void onBufferReceived(ByteBuffer message, BinaryReply reply);

    @Override
    default void onBufferReceived(ByteBuffer message, ReplyHandle reply) {
        // Throws ClassCastException if the messenger passes a reply that is not a BinaryReply.
        onBufferReceived(message, (BinaryReply) reply);
    }
}
