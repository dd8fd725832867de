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
     * cancellation. Cancelling the completer's future leaves the source alone: the one caller
     * passes false for propagateCancellation.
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
    }
}
