// Stand-in for CameraX's read-only config (camera library, not served here).
package androidx.camera.core.impl;

/**
 * Config read by option key.
 */
public interface t0_2 {
    /**
     * Returns the value stored under the option; an option not stored is an
     * IllegalArgumentException.
     */
    Object b(c_2 option);
}
