package plugin;

import java.util.concurrent.CountDownLatch;

/**
 * One awaited message: result holds its decoded text once it came, and pending is released then.
 */
public final class MessageState {
    public volatile Object result;
    public final CountDownLatch pending = new CountDownLatch(1);
}
