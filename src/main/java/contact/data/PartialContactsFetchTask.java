/*
 * Runnable that loads one contact part with no contact id, passing null to loadPart, and records
 * the result in a shared map keyed by part. It counts down a shared latch when it is done, so a
 * task waiting on the latch can collect the map.
 */
package contact.data;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

import f4.h_2;

public final class PartialContactsFetchTask
        implements java.lang.Runnable {
    public final ContactLoader loader;
    public final ContactPart part;
    public final Set fields;
    public final ConcurrentHashMap partialContacts;
    public final CountDownLatch fetchCompletionLatch;

    public PartialContactsFetchTask(ContactLoader loader,
                                    ContactPart part,
                                    Set fields,
                                    ConcurrentHashMap partialContacts,
                                    CountDownLatch fetchCompletionLatch) {
        this.loader = loader;
        this.part = part;
        this.fields = fields;
        this.partialContacts = partialContacts;
        this.fetchCompletionLatch = fetchCompletionLatch;
    }

    @Override
    public final void run() {
        h_2.o(this.loader, "this$0");
        h_2.o(this.part, "$part");
        h_2.o(this.fields, "$fields");
        h_2.o(this.partialContacts, "$partialContacts");
        h_2.o(this.fetchCompletionLatch, "$fetchCompletionLatch");

        try {
            // The map is keyed by part alone, so two tasks for the same part overwrite each other.
            // countDown is in finally, so a failing load still releases whoever awaits the latch.
            this.partialContacts.put(
                    this.part,
                    loader.loadPart(part, fields, null)
            );
        } finally {
            this.fetchCompletionLatch.countDown();
        }
    }
}
