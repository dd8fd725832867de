package reply;

import messaging.BinaryReply;

/**
 * The answer to one message from Dart; only the first reply is sent.
 */
public interface ReplyHandle extends BinaryReply {
}
