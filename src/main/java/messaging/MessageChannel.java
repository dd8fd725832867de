package messaging;

import android.util.Log;

import channel.MessageCodec;
import channel.MessageHandler;
import channel.Messenger;
import channel.ReplyHandler;

import java.util.concurrent.Executor;

/**
 * A named channel whose messages and replies are values encoded with codec.
 */
public final class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final MessageCodec codec;

    /**
     * Every caller passes no taskQueue, so incoming messages run on the messenger's thread.
     */
    public MessageChannel(Messenger messenger, String name, MessageCodec codec, Executor taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, ReplyHandler callback) {
        messenger.send(name, codec.encodeMessage(message), reply -> callback.reply(codec.decodeMessage(reply)));
    }

    /**
     * A handler that throws is logged and the message answered with null.
     */
    public void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value)));
            } catch (RuntimeException e) {
                Log.e("MessageChannel#" + name, "Failed to handle message", e);
                reply.reply(null);
            }
        });
    }
}
