package messaging;

import java.nio.ByteBuffer;

/**
 * Carries an encoded reply; null means no answer.
 */
public interface BinaryReply {
    void reply(ByteBuffer reply);
}
