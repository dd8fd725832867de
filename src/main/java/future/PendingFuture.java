package future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners once it is done.
 */
public interface PendingFuture extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
