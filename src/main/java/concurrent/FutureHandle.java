package concurrent;

import future.PendingFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * The future that a Completer completes; its label says what it waits for.
 */
public final class FutureHandle extends CompletableFuture<Object> implements PendingFuture {
    public String label;

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, throwable) -> executor.execute(listener));
    }

    @Override
    public String toString() {
        return "FutureHandle[" + label + "]";
    }
}
