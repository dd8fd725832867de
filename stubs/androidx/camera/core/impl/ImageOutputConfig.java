// Stand-in for CameraX's image-output config options (camera library, not served here).
package androidx.camera.core.impl;

/**
 * Option keys of a use case's image output.
 */
public interface ImageOutputConfig {
    Config.Option OPTION_OUTPUT_KIND = new Config.Option("camerax.core.imageOutput.kind", Integer.class);
}
