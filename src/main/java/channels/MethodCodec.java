package channels;

import java.nio.ByteBuffer;

/**
 * Encodes method calls and their result envelopes: a success carries one value, an error a code,
 * a message and details.
 */
public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall methodCall);

    MethodCall decodeMethodCall(ByteBuffer methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /**
     * Returns a success envelope's value and throws EnvelopeError for an error envelope.
     */
    Object decodeEnvelope(ByteBuffer envelope);

    /**
     * An error envelope as decodeEnvelope throws it.
     */
    final class EnvelopeError extends RuntimeException {
        public final String code;
        public final Object details;

        public EnvelopeError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }
}
