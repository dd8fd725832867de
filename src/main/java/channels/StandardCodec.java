/*
 * Every encoder writes values into a ByteArrayOutputStream through writeValue and copies the bytes
 * into a flipped direct buffer. Every decoder reads a little-endian duplicate through readValue
 * and then requires that no bytes are left over. Sizes go through writeSize and readSize, and
 * padding through the two align helpers. The writer and the reader must keep the same order of
 * size, padding and data for each type, or later values are read from the wrong offset.
 */
package channels;

import channel.MessageCodec;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flutter's standard binary format, little-endian. Each value starts with a type byte: 0 null,
 * 1 true, 2 false, 3 int32, 4 int64, 5 big integer as hex text, 6 float64, 7 UTF-8 string, 8 byte
 * array, 9 int32 array, 10 int64 array, 11 float64 array, 12 list, 13 map, 14 float32 array.
 * Lengths are one byte below 254, else 254 and two bytes, or 255 and four bytes. Numbers inside a
 * value are aligned to their own size from the start of the message. A method call is the name
 * then the arguments; an envelope is 0 then the result, or 1 then code, message and details.
 */
public final class StandardCodec implements MethodCodec, MessageCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    private StandardCodec() {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null message becomes a null buffer rather than a one-byte null value; decodeMessage
        // maps a null buffer back to null.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, message);
        return toBuffer(stream);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // The duplicate keeps the caller's position and byte order as they were, but padding is
        // still computed from the buffer's own indices.
        ByteBuffer buffer = message.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(buffer);
        // Bytes left after one complete value mean the input is not a single message, so it is
        // rejected.
        requireEnd(buffer, "Message corrupted");
        return value;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, methodCall.method);
        // Null arguments are written as the null type byte, so an encoded call always holds
        // exactly two values.
        writeValue(stream, methodCall.arguments);
        return toBuffer(stream);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        // Unlike decodeMessage there is no null pass-through: a null buffer fails here with
        // NullPointerException.
        ByteBuffer buffer = methodCall.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        Object method = readValue(buffer);
        Object arguments = readValue(buffer);
        // Both values are read before the name is checked, so a malformed argument fails first
        // with its own exception.
        if (!(method instanceof String)) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        requireEnd(buffer, "Method call corrupted");
        return new MethodCall((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Flag byte 0 marks a success and 1 an error; decodeEnvelope branches on this byte.
        stream.write(0);
        writeValue(stream, result);
        return toBuffer(stream);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(1);
        writeValue(stream, code);
        writeValue(stream, message);
        writeValue(stream, details);
        return toBuffer(stream);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        ByteBuffer buffer = envelope.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        // An empty envelope throws BufferUnderflowException here, not IllegalArgumentException.
        byte flag = buffer.get();
        if (flag == 0) {
            Object result = readValue(buffer);
            requireEnd(buffer, "Envelope corrupted");
            return result;
        }
        if (flag == 1) {
            Object code = readValue(buffer);
            Object message = readValue(buffer);
            Object details = readValue(buffer);
            requireEnd(buffer, "Envelope corrupted");
            // An error needs a string code and a string or null message; anything else, and any
            // flag other than 0 or 1, falls through to the corrupted exception.
            if (code instanceof String && (message == null || message instanceof String)) {
                throw new EnvelopeError((String) code, (String) message, details);
            }
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }

    private static void requireEnd(ByteBuffer buffer, String problem) {
        if (buffer.hasRemaining()) {
            throw new IllegalArgumentException(problem);
        }
    }

    /**
     * The buffer is flipped so it reads from position 0 up to a limit equal to the encoded size.
     */
    private static ByteBuffer toBuffer(ByteArrayOutputStream stream) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.toByteArray());
        buffer.flip();
        return buffer;
    }

    /**
     * The type byte is chosen by the first check that matches, so Short and Byte go out as int32
     * and Float widens to float64; they decode as Integer and Double. Any other type throws
     * IllegalArgumentException.
     */
    private static void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(0);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            stream.write(3);
            // Scalar int32 and int64 follow the type byte with no padding; only float64 and the
            // typed arrays are aligned.
            writeLittleEndian(stream, ((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            stream.write(4);
            writeLittleEndian(stream, (Long) value, 8);
        } else if (value instanceof BigInteger) {
            stream.write(5);
            // Written as hex text, e.g. 255 gives "ff": type 5, size 2, then the two characters; a
            // negative value keeps its minus sign.
            writeBytes(stream, ((BigInteger) value).toString(16).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof Float || value instanceof Double) {
            stream.write(6);
            // Padding is counted from the start of the stream: after a type byte at offset 0 the
            // size is 1, so seven zero bytes come before the double at offset 8.
            align(stream, 8);
            writeLittleEndian(stream, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof String) {
            stream.write(7);
            writeBytes(stream, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(8);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            stream.write(9);
            // The count comes before the padding, so the reader must read the size first and then
            // align.
            writeSize(stream, array.length);
            align(stream, 4);
            for (int item : array) {
                writeLittleEndian(stream, item, 4);
            }
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            stream.write(10);
            writeSize(stream, array.length);
            align(stream, 8);
            for (long item : array) {
                writeLittleEndian(stream, item, 8);
            }
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            stream.write(11);
            writeSize(stream, array.length);
            align(stream, 8);
            for (double item : array) {
                writeLittleEndian(stream, Double.doubleToLongBits(item), 8);
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.write(12);
            writeSize(stream, list.size());
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(13);
            writeSize(stream, map.size());
            // Entries go out in the map's iteration order, each key immediately followed by its
            // value.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            stream.write(14);
            writeSize(stream, array.length);
            align(stream, 4);
            for (float item : array) {
                writeLittleEndian(stream, Float.floatToIntBits(item), 4);
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    /**
     * E.g. 300 is not below 254 but fits in 16 bits, so it goes out as 254 followed by 0x2C and
     * 0x01.
     */
    private static void writeSize(ByteArrayOutputStream stream, int size) {
        if (size < 254) {
            stream.write(size);
        } else if (size <= 0xffff) {
            stream.write(254);
            writeLittleEndian(stream, size, 2);
        } else {
            stream.write(255);
            writeLittleEndian(stream, size, 4);
        }
    }

    private static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    private static void writeLittleEndian(ByteArrayOutputStream stream, long value, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            // write keeps only the low eight bits, so shifting by 8 times i gives the lowest byte
            // first; e.g. 0x0102 with a count of 2 writes 0x02, then 0x01.
            stream.write((int) (value >>> (8 * i)));
        }
    }

    private static void align(ByteArrayOutputStream stream, int alignment) {
        while (stream.size() % alignment != 0) {
            stream.write(0);
        }
    }

    private static int readSize(ByteBuffer buffer) {
        // The first byte is read unsigned so that 254 and 255 can be recognised as markers.
        int size = buffer.get() & 0xff;
        if (size < 254) {
            return size;
        }
        // The two bytes after 254 are masked so they stay unsigned, up to 65535; the four bytes
        // after 255 are read as a signed int.
        return size == 254 ? buffer.getShort() & 0xffff : buffer.getInt();
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[readSize(buffer)];
        // Throws BufferUnderflowException if fewer bytes remain than the size claims.
        buffer.get(bytes);
        return bytes;
    }

    private static void align(ByteBuffer buffer, int alignment) {
        // Rounds the position up to the next multiple; e.g. position 13 with alignment 8 has
        // offset 5 and moves to 16.
        int offset = buffer.position() % alignment;
        if (offset != 0) {
            buffer.position(buffer.position() + alignment - offset);
        }
    }

    private static Object readValue(ByteBuffer buffer) {
        // Running out before a type byte is reported as corruption; a value cut short further on
        // fails instead in the buffer's get calls.
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        byte type = buffer.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                // Read at the current position with no alignment, matching the unpadded write.
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 5:
                return new BigInteger(new String(readBytes(buffer), StandardCharsets.UTF_8), 16);
            case 6:
                align(buffer, 8);
                return buffer.getDouble();
            case 7:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return readBytes(buffer);
            case 9: {
                int[] array = new int[readSize(buffer)];
                align(buffer, 4);
                // The view starts at the current position and takes the parent's little-endian
                // order but does not move the parent, so the next line steps past the elements by
                // hand.
                buffer.asIntBuffer().get(array);
                buffer.position(buffer.position() + 4 * array.length);
                return array;
            }
            case 10: {
                long[] array = new long[readSize(buffer)];
                align(buffer, 8);
                buffer.asLongBuffer().get(array);
                buffer.position(buffer.position() + 8 * array.length);
                return array;
            }
            case 11: {
                double[] array = new double[readSize(buffer)];
                align(buffer, 8);
                buffer.asDoubleBuffer().get(array);
                buffer.position(buffer.position() + 8 * array.length);
                return array;
            }
            case 12: {
                int size = readSize(buffer);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = readSize(buffer);
                // Keys go into a HashMap, so the encoded order is not kept and a repeated key
                // keeps its last value.
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    Object key = readValue(buffer);
                    map.put(key, readValue(buffer));
                }
                return map;
            }
            case 14: {
                float[] array = new float[readSize(buffer)];
                align(buffer, 4);
                buffer.asFloatBuffer().get(array);
                buffer.position(buffer.position() + 4 * array.length);
                return array;
            }
            default:
                // Any type byte outside 0 to 14 is rejected.
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
