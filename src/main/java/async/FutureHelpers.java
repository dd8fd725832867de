package async;

import concurrent.Completer;
import concurrent.FutureHandle;
import concurrent.Resolver;

import java.util.concurrent.Executor;

public final class FutureHelpers {
    private FutureHelpers() {}

    /**
     * A new future whose completer goes to the resolver; a resolver that throws fails the future.
     */
    public static FutureHandle getFuture(Resolver resolver) {
        FutureHandle future = new FutureHandle();
        try {
            future.label = String.valueOf(resolver.attachCompleter(new Completer(future)));
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
        return future;
    }

    /**
     * Runs each task at once on the calling thread.
     */
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
