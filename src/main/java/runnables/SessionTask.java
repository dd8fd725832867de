package runnables;

import camera.CaptureControl;

import concurrent.Completer;

/**
 * Session work run on the camera control's executor; kind 1 applies the session config and then
 * completes the caller's future.
 */
public final class SessionTask implements Runnable {
    public final CaptureControl session;
    public final int kind;
    public final Completer completer;

    public SessionTask(CaptureControl session, int kind, Completer completer) {
        this.session = session;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void run() {
        if (kind == 1) {
            session.updateSessionConfig();
            completer.set(null);
        }
    }
}
