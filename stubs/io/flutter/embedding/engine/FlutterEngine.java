// Stand-in for the Flutter engine's native side that runs Dart (not served here).
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays Dart: deliver sends a message from Dart on a channel, and the Java side's answer is kept in
 * replies; what Java sends to Dart is kept in sent, and replyFromDart answers it.
 */
public final class FlutterEngine {
    public final List<SentMessage> sent = new ArrayList<>();
    // Java's answers to messages from Dart, by response id; a null value is an empty answer.
    public final Map<Integer, ByteBuffer> replies = new HashMap<>();
    private PlatformMessageHandler handler;
    private int nextResponseId = 1;

    public void setPlatformMessageHandler(PlatformMessageHandler handler) {
        this.handler = handler;
    }

    /**
     * Java to Dart; replyId 0 means Java waits for no answer.
     */
    public void dispatchPlatformMessage(String channel, ByteBuffer message, int replyId) {
        sent.add(new SentMessage(channel, message == null ? null : message.duplicate(), replyId));
    }

    public void invokePlatformMessageResponseCallback(int responseId, ByteBuffer reply) {
        replies.put(responseId, reply == null ? null : reply.duplicate());
    }

    /**
     * Dart to Java; returns the response id under which Java's answer lands in replies.
     */
    public int deliver(String channel, ByteBuffer message) {
        int responseId = nextResponseId++;
        handler.handleMessageFromDart(channel, message, responseId);
        return responseId;
    }

    /**
     * Dart to Java, returning Java's answer when it came at once (null for none or an empty one).
     */
    public ByteBuffer send(String channel, ByteBuffer message) {
        return replies.get(deliver(channel, message));
    }

    /**
     * Dart answers a message that Java sent with a reply id.
     */
    public void replyFromDart(int replyId, ByteBuffer reply) {
        handler.handlePlatformMessageResponse(replyId, reply);
    }

    /**
     * The messages sent to Dart on one channel, oldest first.
     */
    public List<SentMessage> sentOn(String channel) {
        List<SentMessage> messages = new ArrayList<>();
        for (SentMessage message : sent) {
            if (message.channel.equals(channel)) {
                messages.add(message);
            }
        }
        return messages;
    }

    public interface PlatformMessageHandler {
        void handleMessageFromDart(String channel, ByteBuffer message, int responseId);

        void handlePlatformMessageResponse(int replyId, ByteBuffer reply);
    }

    public static final class SentMessage {
        public final String channel;
        public final ByteBuffer message;
        public final int replyId;

        public SentMessage(String channel, ByteBuffer message, int replyId) {
            this.channel = channel;
            this.message = message;
            this.replyId = replyId;
        }
    }
}
