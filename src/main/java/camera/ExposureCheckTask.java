package camera;

/**
 * The pipeline step that waits for auto-exposure to converge.
 */
public final class ExposureCheckTask {
    public static final int ID = 1;

    private ExposureCheckTask() {}
}
