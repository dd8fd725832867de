// Stand-in for CameraX's use-case config builder (camera library, not served here).
package androidx.camera.core.impl;

/**
 * Builder of a use-case config: its options while they are being set, and the config built from
 * them.
 */
public interface p1_2 {
    t0_2 b();

    x0_2 h();
}
