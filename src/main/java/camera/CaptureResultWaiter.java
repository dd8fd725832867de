/*
 * Watches capture results until one satisfies an optional convergence check, or until sensor time
 * passes a timeout counted from the first timestamped result. The constructor creates the future
 * through a tag-2 CallbackDispatcher, which stores the completer here. onCaptureResult then
 * completes it with the matching result, or with null on timeout, and returns true once it has
 * done so.
 */
package camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import async.FutureHelpers;

import concurrent.Completer;
import concurrent.FutureHandle;

import core.CameraLog;

import io.flutter.plugins.webviewflutter.RoleCallback;

public final class CaptureResultWaiter implements CaptureResultListener {

    /**
     * Sensor timestamp of the first result that carried one; it is set once and then used as the
     * timeout baseline.
     */
    public volatile Long firstTimestamp;
    public final long timeoutNanos;
    public final ResultChecker checker;
    public Completer completer;

    public final FutureHandle future;

    public CaptureResultWaiter(long timeoutNanos, RoleCallback checker) {
        this.firstTimestamp = null;
        this.future = FutureHelpers.getFuture(new CallbackDispatcher(2, this));
        this.timeoutNanos = timeoutNanos;
        this.checker = checker;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Long current = totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        if (current != null && this.firstTimestamp == null) {
            this.firstTimestamp = current;
        }
        Long first = this.firstTimestamp;
        // A timeout of 0 disables this check. With first at 1,000,000 ns, a timeout of 500,000 ns
        // and current at 1,600,000 ns, the gap is 600,000, so the wait ends with null instead of a
        // result.
        if (this.timeoutNanos != 0 && first != null && current != null && current - first > this.timeoutNanos) {
            this.completer.set(null);
            CameraLog.debug(
                    "Camera2CapturePipeline",
                    "Wait for capture result timeout, current:"
                            + current
                            + " first: "
                            + first);
            return true;
        }
        // Without a checker, the first result that arrives completes the wait.
        if (checker != null) {
            boolean converged;
            // ExposureCheckTask.ID checks convergence with false. Every other value checks it with
            // true.
            switch (((RoleCallback) checker).role) {
                case ExposureCheckTask.ID:
                    converged = CapturePipeline.isConverged(totalCaptureResult, false);
                    break;
                default:
                    converged = CapturePipeline.isConverged(totalCaptureResult, true);
                    break;
            }
            if (!converged) {
                return false;
            }
        }
        this.completer.set(totalCaptureResult);
        return true;
    }
}
