package channel;

import java.nio.ByteBuffer;

/**
 * Turns one message value into bytes and back.
 */
public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
