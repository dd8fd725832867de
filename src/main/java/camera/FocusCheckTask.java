package camera;

/**
 * The pipeline step that waits for auto-focus to converge.
 */
public final class FocusCheckTask {
    private FocusCheckTask() {}
}
