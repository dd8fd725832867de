/*
 * Bridges the Flutter engine and Java channel handlers in both directions. A send gets an id,
 * counted from 1, only when a callback is given, and that callback waits in pendingReplies until
 * the engine reports a response with the same id. Incoming messages go, by channel name, to the
 * registered handler, together with a Reply that wraps the engine's response id and can be
 * answered once.
 */
package engine;

import android.util.Log;

import channel.BinaryHandler;

import channels.BinaryMessenger;

import io.flutter.embedding.engine.FlutterEngine;

import java.nio.ByteBuffer;
import java.util.HashMap;

import messaging.BinaryReply;

import reply.ReplyHandle;

/**
 * The engine's messenger: hands messages to the engine for Dart, routes Dart's messages to the
 * handler set for their channel, and Dart's replies to the callback given with the message.
 */
public final class EngineMessenger implements BinaryMessenger, FlutterEngine.PlatformMessageHandler {
    private final FlutterEngine engine;
    private final HashMap<String, BinaryHandler> handlers = new HashMap<>();
    private final HashMap<Integer, BinaryReply> pendingReplies = new HashMap<>();
    /**
     * Ids start at 1 because 0 marks a send that has no callback.
     */
    private int nextReplyId = 1;

    public EngineMessenger(FlutterEngine engine) {
        this.engine = engine;
        engine.setPlatformMessageHandler(this);
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // A send without a callback keeps 0 and stores nothing in pendingReplies.
        int replyId = 0;
        if (callback != null) {
            replyId = nextReplyId++;
            pendingReplies.put(replyId, callback);
        }
        engine.dispatchPlatformMessage(channel, message, replyId);
    }

    @Override
    public void setMessageHandler(String channel, BinaryHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * A message on a channel with no handler, or one whose handler throws, is answered empty.
     */
    @Override
    public void handleMessageFromDart(String channel, ByteBuffer message, int responseId) {
        Reply reply = new Reply(responseId);
        BinaryHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onBufferReceived(message, reply);
        } catch (RuntimeException e) {
            Log.e("EngineMessenger", "Uncaught exception in binary message listener", e);
            // The handler may have replied before it threw, and replying again would throw
            // IllegalStateException.
            if (!reply.done) {
                reply.reply(null);
            }
        }
    }

    @Override
    public void handlePlatformMessageResponse(int replyId, ByteBuffer reply) {
        // Removing the entry makes each callback run at most once; an id with no callback is
        // ignored.
        BinaryReply callback = pendingReplies.remove(replyId);
        if (callback != null) {
            callback.reply(reply);
        }
    }

    private final class Reply implements ReplyHandle {
        private final int responseId;
        private boolean done;

        Reply(int responseId) {
            this.responseId = responseId;
        }

        @Override
        public void reply(ByteBuffer answer) {
            // A second reply throws instead of sending a second response for the same id.
            if (done) {
                throw new IllegalStateException("Reply already submitted");
            }
            done = true;
            engine.invokePlatformMessageResponseCallback(responseId, answer);
        }
    }
}
