/*
 * Runnable with two roles, chosen by phase, that together drive a fan-out fetch. In phase 0 it
 * loads one contact part through the loader and stores it in the shared map under that part. In
 * phase 1 it blocks on the shared latch, then hands the loader the collected map, id and fields
 * wrapped in an m1.m_2. Both roles share the map and the latch, so the phase 1 task can finish
 * only after the latch count reaches zero.
 */
package contact.data;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

import f4.h_2;

public final class ContactFetchTask implements java.lang.Runnable {
    public final Object target;
    public final ContactLoader loader;
    public final CountDownLatch fetchCompletionLatch;
    public final ConcurrentHashMap partialContacts;
    public final String contactId;
    public final Set fields;
    public final int phase;

    public ContactFetchTask(CountDownLatch fetchCompletionLatch,
                            ContactLoader loader,
                            h6.q_2 result,
                            ConcurrentHashMap dataParts,
                            String id,
                            Set fields) {
        // The constructor that is called sets the role: this one builds the waiting task, phase 1,
        // which run reaches through its default branch.
        this.phase = 1;
        this.fetchCompletionLatch = fetchCompletionLatch;
        this.loader = loader;
        this.target = result;
        this.partialContacts = dataParts;
        this.contactId = id;
        this.fields = fields;
    }

    public ContactFetchTask(ContactLoader loader,
                            ContactPart part,
                            Set fields,
                            String id,
                            ConcurrentHashMap partialContacts,
                            CountDownLatch fetchCompletionLatch) {
        // Phase 0 builds a task that loads a single part.
        this.phase = 0;
        this.loader = loader;
        this.target = part;
        this.fields = fields;
        this.contactId = id;
        this.partialContacts = partialContacts;
        this.fetchCompletionLatch = fetchCompletionLatch;
    }


    @Override
    public final void run() {
        ContactPart part;
        switch (phase) {
            case 0:
                part = (ContactPart) target;
                h_2.o(this.loader, "this$0");
                h_2.o(part, "$part");
                h_2.o(this.fields, "$fields");
                h_2.o(this.contactId, "$id");
                h_2.o(this.partialContacts, "$partialContacts");
                h_2.o(this.fetchCompletionLatch, "$fetchCompletionLatch");

                // countDown sits in finally, so a failed loadPart still releases the waiter; the
                // exception itself still leaves run.
                try {
                    this.partialContacts.put(
                        part,
                        loader.loadPart(part, fields, contactId)
                    );
                } finally {
                    this.fetchCompletionLatch.countDown();
                }
                break;

            default:
                i6.n_2 result = (i6.n_2) target;
                h_2.o(this.fetchCompletionLatch, "$fetchCompletionLatch");
                h_2.o(this.loader, "this$0");
                h_2.o(result, "$result");
                h_2.o(this.partialContacts, "$partialContacts");
                h_2.o(this.contactId, "$id");
                h_2.o(this.fields, "$fields");
                try {
                    this.fetchCompletionLatch.await();
                } catch (InterruptedException interrupted) {
                    // The interruption leaves run as the original InterruptedException, not
                    // wrapped, and completeWith is not called.
                    throw ContactFetchTask.<RuntimeException>rethrow(interrupted);
                }

                this.loader.completeWith(
                        result,
                        new m1.m_2(partialContacts, contactId, fields, 1)
                );
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
