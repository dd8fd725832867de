package channel;

/**
 * Receives a decoded reply, or null when there is none.
 */
public interface ReplyHandler {
    void reply(Object reply);
}
