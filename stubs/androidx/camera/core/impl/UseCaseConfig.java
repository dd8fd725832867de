// Stand-in for CameraX's use-case config builder (camera library, not served here).
package androidx.camera.core.impl;

public interface UseCaseConfig {
    /**
     * Builder of a use-case config: its options while they are being set, and the config built from
     * them.
     */
    interface Builder {
        Config getMutableConfig();

        ImageCaptureConfig getUseCaseConfig();
    }
}
