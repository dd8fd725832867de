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
public final class m0_2 {
    /** The identifier of each instance. */
    public final WeakHashMap<Object, Long> a = new WeakHashMap<>();
    /** A weak reference to each instance, by identifier. */
    public final HashMap<Long, WeakReference<Object>> b = new HashMap<>();
    /** The instances held strongly, by identifier. */
    public final HashMap<Long, Object> c = new HashMap<>();
    /** Receives the weak references the collector clears. */
    private final ReferenceQueue<Object> d = new ReferenceQueue<>();
    /** The identifier of each weak reference, for forgetting it once cleared. */
    public final HashMap<WeakReference<Object>, Long> e = new HashMap<>();

    public void b(long identifier, Object instance) {
        WeakReference<Object> reference = new WeakReference<>(instance, d);
        a.put(instance, identifier);
        b.put(identifier, reference);
        e.put(reference, identifier);
        c.put(identifier, instance);
    }

    /**
     * The instance stored under identifier, or null when there is none or it was collected.
     */
    public Object g(Long identifier) {
        WeakReference<Object> reference = b.get(identifier);
        return reference == null ? null : reference.get();
    }

    /**
     * Forgets the identifiers of instances that the collector has cleared.
     */
    public void h() {
        Reference<?> cleared;
        while ((cleared = d.poll()) != null) {
            Long identifier = e.remove(cleared);
            if (identifier != null) {
                b.remove(identifier);
            }
        }
    }
}
