package chaining;

import concurrent.Completer;

import future.PendingFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureChains {
    private FutureChains() {}

    /**
     * Completes the completer as the source completes: with its value, its failure or its
     * cancellation. When propagateCancellation is set, cancelling the completer's future cancels
     * the source too.
     */
    public static void propagate(boolean propagateCancellation, PendingFuture source, Completer completer,
            Executor executor) {
        source.addListener(() -> {
            try {
                completer.set(source.get());
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, executor);
        if (propagateCancellation) {
            completer.future.addListener(() -> {
                if (completer.future.isCancelled()) {
                    source.cancel(false);
                }
            }, executor);
        }
    }
}
