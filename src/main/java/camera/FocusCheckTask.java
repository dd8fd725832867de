package camera;

/**
 * The pipeline step that waits for auto-focus to converge.
 */
public final class FocusCheckTask {
    public static final int ID = 0;

    private FocusCheckTask() {}
}
