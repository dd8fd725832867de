/*
 * Lets whoever holds it settle one FutureHandle with a value, an exception or cancellation. set
 * and setException return false if the future was already completed.
 */
package concurrent;

/**
 * Completes one future, from whichever code holds it.
 */
public final class Completer {
    public final FutureHandle future;

    public Completer(FutureHandle future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable throwable) {
        return future.completeExceptionally(throwable);
    }

    public boolean setCancelled() {
        return future.cancel(false);
    }
}
