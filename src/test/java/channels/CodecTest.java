/*
 * Checks the message codecs. StandardCodec round-trips every value kind, the primitive arrays and
 * method calls in a fixed binary layout. Both JSON codecs round-trip calls, envelopes and values
 * as UTF-8 JSON text. Decoding rejects input left over after the value, and error envelopes are
 * thrown as MethodCodec.EnvelopeError carrying the code, message and details.
 */
package channels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    /**
     * Copies the remaining bytes through a duplicate so the caller's buffer position stays put.
     */
    private static byte[] bytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return bytes;
    }

    /**
     * Decoding an error envelope throws instead of returning a value, so this helper catches the
     * exception and compares all three of its fields.
     */
    private static void assertError(MethodCodec codec, ByteBuffer envelope, String code, String message, Object details) {
        MethodCodec.EnvelopeError error = assertThrows(MethodCodec.EnvelopeError.class, () -> codec.decodeEnvelope(envelope));
        assertEquals(code, error.code);
        assertEquals(message, error.getMessage());
        assertEquals(details, error.details);
    }

    @Test
    public void standardCodecRoundTripsEveryTypeWithSizesAndAlignment() {
        StandardCodec codec = StandardCodec.INSTANCE;
        // An int is type byte 3 followed by four little-endian bytes.
        assertArrayEquals(new byte[]{3, 1, 0, 0, 0}, bytes(codec.encodeMessage(1)));
        // A double is aligned to 8 from the message start: type bytes, five pad bytes, the value.
        assertArrayEquals(new byte[]{12, 1, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0xf8, 0x3f},
                bytes(codec.encodeMessage(Arrays.asList(1.5))));
        // 300 'é' characters take 600 UTF-8 bytes, so the string's length cannot be held in a
        // single size byte.
        char[] longText = new char[300];
        Arrays.fill(longText, 'é');
        Map<Object, Object> map = new HashMap<>();
        // 1L << 40 needs a long and the BigInteger is larger than any long, so the list covers
        // each numeric width.
        map.put("values", Arrays.asList(null, true, false, 7, 1L << 40, new BigInteger("123456789012345678901234567890"),
                -2.25, "héllo", new String(longText)));
        // An integer key and an empty map check non-string keys and empty containers.
        map.put(3, new HashMap<>());
        Map<?, ?> decoded = (Map<?, ?>) codec.decodeMessage(codec.encodeMessage(map));
        assertEquals(map.get("values"), decoded.get("values"));
        assertEquals(new HashMap<>(), decoded.get(3));
        // The 70000-byte array is longer than 65535, so its size needs the widest length form.
        List<?> arrays = (List<?>) codec.decodeMessage(codec.encodeMessage(Arrays.asList("x", new byte[70000],
                new int[]{1, -2}, new long[]{3L << 33}, new double[]{0.5}, new float[]{2.5f})));
        assertArrayEquals(new byte[70000], (byte[]) arrays.get(1));
        assertArrayEquals(new int[]{1, -2}, (int[]) arrays.get(2));
        assertArrayEquals(new long[]{3L << 33}, (long[]) arrays.get(3));
        assertArrayEquals(new double[]{0.5}, (double[]) arrays.get(4), 0);
        assertArrayEquals(new float[]{2.5f}, (float[]) arrays.get(5), 0);
        assertNull(codec.encodeMessage(null));
        // Bytes left over after the value.
        assertThrows(IllegalArgumentException.class, () -> codec.decodeMessage(ByteBuffer.wrap(new byte[]{3, 1, 0, 0, 0, 9})));

        MethodCall call = codec.decodeMethodCall(codec.encodeMethodCall(new MethodCall("listen", Arrays.asList(1, "a"))));
        assertEquals("listen", call.method);
        assertEquals(Arrays.asList(1, "a"), call.arguments);
        // The success envelope holds a Long, and it comes back as a Long.
        assertEquals(5L, codec.decodeEnvelope(codec.encodeSuccessEnvelope(5L)));
        assertError(codec, codec.encodeErrorEnvelope("code", "message", 9), "code", "message", 9);
    }

    @Test
    public void jsonCodecsRoundTripCallsEnvelopesAndValues() throws Exception {
        JsonCodec codec = JsonCodec.INSTANCE;
        ByteBuffer encoded = codec.encodeMethodCall(new MethodCall("SystemChrome.setEnabledSystemUIOverlays",
                Arrays.asList("SystemUiOverlay.top")));
        // The method-call codec writes JSON text, which channel.BufferCodec turns back into a
        // string.
        JSONObject text = new JSONObject(channel.BufferCodec.decode(encoded));
        assertEquals("SystemChrome.setEnabledSystemUIOverlays", text.getString("method"));
        MethodCall call = codec.decodeMethodCall(encoded);
        assertEquals("SystemUiOverlay.top", ((JSONArray) call.arguments).getString(0));
        // Null arguments stay null after a round trip.
        assertNull(codec.decodeMethodCall(codec.encodeMethodCall(new MethodCall("m", null))).arguments);
        // A success envelope is a one-element JSON array.
        assertEquals("[true]", channel.BufferCodec.decode(codec.encodeSuccessEnvelope(true)));
        assertNull(codec.decodeEnvelope(codec.encodeSuccessEnvelope(null)));
        assertEquals(3, ((JSONObject) codec.decodeEnvelope(codec.encodeSuccessEnvelope(Map.of("a", 3)))).getInt("a"));
        assertError(codec, codec.encodeErrorEnvelope("error", "bad", null), "error", "bad", null);

        // Plain messages use a separate JSON codec in the channel package.
        channel.JsonCodec messages = channel.JsonCodec.INSTANCE;
        assertEquals("a\"b", messages.decodeMessage(messages.encodeMessage("a\"b")));
        assertEquals(12, messages.decodeMessage(messages.encodeMessage(12)));
        assertNull(messages.encodeMessage(null));
        // Text after the value.
        assertThrows(IllegalArgumentException.class, () -> messages.decodeMessage(channel.BufferCodec.encode("{\"handled\": true} x")));
    }
}
