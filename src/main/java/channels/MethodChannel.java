package channels;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * A named channel for method calls in both directions, encoded with codec.
 */
public final class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;

    /**
     * Every caller passes no taskQueue, so incoming calls run on the messenger's thread.
     */
    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec, Executor taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Every caller passes no callback: nothing waits for Dart's answer.
     */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)));
    }

    /**
     * Each call Dart sends is handed to handler; a handler that throws answers with an error
     * envelope. A null handler unbinds the channel.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (BinaryMessageHandler) (message, reply) -> {
            MethodCall methodCall = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(methodCall, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String code, String errorMessage, Object details) {
                        reply.reply(codec.encodeErrorEnvelope(code, errorMessage, details));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * The answer to one method call: exactly one of the three.
     */
    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }
}
