/*
 * Encodes method calls and their results as JSON text, building on the message codec in the
 * channel package for the bytes. A call is a JSON object read back by key, and an envelope is a
 * JSON array whose length alone tells success from error. Top-level JSON null is turned into Java
 * null on the way in.
 */
package channels;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Method calls as JSON: a call is {"method": name, "args": arguments}, a success envelope [result]
 * and an error envelope [code, message, details]. Arguments arrive as JSONObject, JSONArray or a
 * plain value, with JSON null as null.
 */
public final class JsonCodec implements MethodCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    private JsonCodec() {
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        try {
            JSONObject call = new JSONObject();
            call.put("method", methodCall.method);
            // wrap turns null arguments into JSON null, so the args key is still written; decoding
            // turns it back into null.
            call.put("args", JSONObject.wrap(methodCall.arguments));
            return channel.JsonCodec.INSTANCE.encodeMessage(call);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        try {
            Object decoded = channel.JsonCodec.INSTANCE.decodeMessage(methodCall);
            if (decoded instanceof JSONObject) {
                JSONObject call = (JSONObject) decoded;
                // getString throws JSONException when method is missing or not a string, which
                // surfaces as Invalid JSON; a missing args key gives null arguments.
                return new MethodCall(call.getString("method"), unwrap(call.opt("args")));
            }
            throw new IllegalArgumentException("Invalid method call: " + decoded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // The result is wrapped first, so a null result still makes a one-element array, e.g. null
        // encodes as [null] and decodes back to null.
        return channel.JsonCodec.INSTANCE.encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return channel.JsonCodec.INSTANCE.encodeMessage(new JSONArray()
                .put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        try {
            Object decoded = channel.JsonCodec.INSTANCE.decodeMessage(envelope);
            if (decoded instanceof JSONArray) {
                JSONArray array = (JSONArray) decoded;
                // Only two lengths are valid: one element is a success and three an error; any
                // other length, or a value that is not an array, is rejected below.
                if (array.length() == 1) {
                    return unwrap(array.opt(0));
                }
                if (array.length() == 3) {
                    Object message = unwrap(array.opt(1));
                    // The code must be a JSON string or getString throws; a message that is not a
                    // string is turned into text with toString.
                    throw new EnvelopeError(array.getString(0), message == null ? null : message.toString(),
                            unwrap(array.opt(2)));
                }
            }
            throw new IllegalArgumentException("Invalid envelope: " + decoded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    private static Object unwrap(Object value) {
        // Only the top-level value is mapped: nulls nested inside a JSONObject or JSONArray stay
        // JSONObject.NULL.
        return value == JSONObject.NULL ? null : value;
    }
}
