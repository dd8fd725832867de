// Stand-in for the WebView plugin's instance manager (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Keeps the instances that Dart refers to by identifier. An added instance is held strongly until
 * its strong reference is removed, and weakly after that until the collector clears it.
 */
public final class InstanceManager {
    /** The identifier of each instance. */
    public final WeakHashMap<Object, Long> identifiers = new WeakHashMap<>();
    /** A weak reference to each instance, by identifier. */
    public final HashMap<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    /** The instances held strongly, by identifier. */
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    /** Receives the weak references the collector clears. */
    private final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    /** The identifier of each weak reference, for forgetting it once cleared. */
    public final HashMap<WeakReference<Object>, Long> weakReferencesToIdentifiers = new HashMap<>();

    public void addDartCreatedInstance(long identifier, Object instance) {
        WeakReference<Object> reference = new WeakReference<>(instance, referenceQueue);
        identifiers.put(instance, identifier);
        weakInstances.put(identifier, reference);
        weakReferencesToIdentifiers.put(reference, identifier);
        strongInstances.put(identifier, instance);
    }

    /**
     * The instance stored under identifier, or null when there is none or it was collected.
     */
    public Object getInstance(Long identifier) {
        WeakReference<Object> reference = weakInstances.get(identifier);
        return reference == null ? null : reference.get();
    }

    /**
     * Forgets the identifiers of instances that the collector has cleared.
     */
    public void releaseAllFinalizedInstances() {
        Reference<?> cleared;
        while ((cleared = referenceQueue.poll()) != null) {
            Long identifier = weakReferencesToIdentifiers.remove(cleared);
            if (identifier != null) {
                weakInstances.remove(identifier);
            }
        }
    }
}
