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
    // Runs incoming calls when set; otherwise they run on the messenger's thread.
    public final Executor taskQueue;

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec, Executor taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /**
     * callback hears Dart's result, error, or notImplemented when Dart has no handler; it may be
     * null.
     */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)), callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            Object result;
            try {
                result = codec.decodeEnvelope(reply);
            } catch (MethodCodec.EnvelopeError e) {
                callback.error(e.code, e.getMessage(), e.details);
                return;
            }
            callback.success(result);
        });
    }

    /**
     * Each call Dart sends is handed to handler; a handler that throws answers with an error
     * envelope. A null handler unbinds the channel.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (BinaryMessageHandler) (message, reply) -> {
            Runnable call = () -> {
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
            };
            if (taskQueue != null) {
                taskQueue.execute(call);
            } else {
                call.run();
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
