// Stand-in for CameraX's image-capture use-case config (camera library, not served here).
package androidx.camera.core.impl;

/**
 * The capture use case's config, read from a fixed copy of the options.
 */
public final class ImageCaptureConfig implements Config {
    public final OptionsBundle config;

    public ImageCaptureConfig(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public Object retrieveOption(Option option) {
        return config.retrieveOption(option);
    }
}
