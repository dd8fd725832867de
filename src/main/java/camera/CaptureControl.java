package camera;

import java.util.concurrent.Executor;

/**
 * Camera control whose session work runs on its own executor.
 */
public final class CaptureControl {
    public final Executor executor;
    /**
     * How many times the session config has been applied.
     */
    public int sessionConfigUpdates;

    public CaptureControl(Executor executor) {
        this.executor = executor;
    }

    /**
     * Applies the current session config to the camera session.
     */
    public void updateSessionConfig() {
        sessionConfigUpdates++;
    }
}
