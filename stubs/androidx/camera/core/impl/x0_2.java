// Stand-in for CameraX's image-capture use-case config (camera library, not served here).
package androidx.camera.core.impl;

/**
 * The capture use case's config, read from a fixed copy of the options.
 */
public final class x0_2 implements t0_2 {
    public final w0_2 config;

    public x0_2(w0_2 config) {
        this.config = config;
    }

    @Override
    public Object b(c_2 option) {
        return config.b(option);
    }
}
