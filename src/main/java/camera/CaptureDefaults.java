package camera;

/**
 * Default values of a still capture.
 */
public final class CaptureDefaults {
    /**
     * Default capture flags: none.
     */
    public static final int VALUE = 0;

    private CaptureDefaults() {}
}
