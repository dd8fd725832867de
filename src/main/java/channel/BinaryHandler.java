package channel;

import java.nio.ByteBuffer;

import reply.ReplyHandle;

/**
 * Receives a message that Dart sent on a channel; reply answers it once.
 */
public interface BinaryHandler {
    void onBufferReceived(ByteBuffer message, ReplyHandle reply);
}
