// Stand-in for CameraX's image-output config options (camera library, not served here).
package androidx.camera.core.impl;

/**
 * Option keys of a use case's image output.
 */
public interface p0_2 {
    c_2 j = new c_2("camerax.core.imageOutput.kind", Integer.class);
}
