package messaging;

import channel.ReplyHandler;

/**
 * The reply side of a message handler: takes the value to send back.
 */
public interface Reply extends ReplyHandler {
}
