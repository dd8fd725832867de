/*
 * Runnable that acts once a timeout has passed: it either completes a loader result with a
 * TimeoutReply, or fails and cancels a future that has not finished.
 */
package contact.data;

import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import f4.h_2;

public final class DelayedTask implements Runnable {
    public final Object target, payload;
    public final long timeoutMillis;
    public final int mode;

    public DelayedTask(Object target, Object payload, long timeoutMillis, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 hand the loader a timed reply; any other mode cancels an unfinished future.
        switch (mode) {
            case 0:
                ContactLoader fetchPartsOf = (ContactLoader) target;
                i6.n_2 partialResult = (i6.n_2) payload;
                h_2.o(fetchPartsOf, "this$0");
                h_2.o(partialResult, "$result");

                // The mode value, 0 here and 1 below, is passed to TimeoutReply along with the
                // timeout; the two cases differ only in that value.
                TimeoutReply timeoutFail = new TimeoutReply(fetchPartsOf, timeoutMillis, 0);
                fetchPartsOf.completeWith(partialResult, timeoutFail);
                break;

            case 1:
                ContactLoader fetchFullOf = (ContactLoader) target;
                i6.n_2 result1 = (i6.n_2) payload;
                h_2.o(fetchFullOf, "this$0");
                h_2.o(result1, "$result");

                TimeoutReply timeoutFail1 = new TimeoutReply(fetchFullOf, timeoutMillis, 1);
                fetchFullOf.completeWith(result1, timeoutFail1);
                break;

            default:
                Future future = (w3.a_2) target;
                p0.i_2 callback = (p0.i_2) payload;

                // A future that has already finished is left alone. Otherwise the callback gets
                // the failure first, so a timeout of 5000 gives "Cannot complete surfaceList
                // within 5000". Then cancel(true) may interrupt a running computation.
                if (!future.isDone()) {
                    callback.b(new TimeoutException("Cannot complete surfaceList within " + this.timeoutMillis));
                    future.cancel(true);
                }
                break;
        }
    }
}
