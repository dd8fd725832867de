package channel;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A message is one JSON value as UTF-8 text. Objects and arrays decode to JSONObject and
 * JSONArray; maps, lists and arrays encode as JSON objects and arrays.
 */
public final class JsonCodec implements MessageCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    private JsonCodec() {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        Object value = JSONObject.wrap(message);
        if (value == null) {
            throw new IllegalArgumentException("Not a JSON value: " + message.getClass());
        }
        return BufferCodec.encode(value instanceof String ? JSONObject.quote((String) value) : value.toString());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            JSONTokener tokener = new JSONTokener(BufferCodec.decode(message));
            Object value = tokener.nextValue();
            if (tokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
            return value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
