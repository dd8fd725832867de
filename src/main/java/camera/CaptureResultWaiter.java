package camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Completes with the first converged capture result. It completes with null if sensor time runs
 * past the timeout first.
 */
public final class CaptureResultWaiter implements CaptureResultListener {

    /**
     * Latched from the first result that carries a sensor timestamp. Later results are measured
     * against it.
     */
    public volatile Long firstTimestamp;
    public final long timeoutNanos;
    public final ResultChecker checker;
    public concurrent.Completer completer;

    public final concurrent.FutureHandle future;

    public CaptureResultWaiter(long timeoutNanos, io.flutter.plugins.webviewflutter.RoleCallback checker) {
        this.firstTimestamp = null;
        // CallbackDispatcher tag 2 stores the future's completer into this object's completer
        // field.
        this.future = async.FutureHelpers.getFuture(new CallbackDispatcher(2, this));
        this.timeoutNanos = timeoutNanos;
        this.checker = checker;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Long current = (Long) totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        if (current != null && this.firstTimestamp == null) {
            this.firstTimestamp = current;
        }
        Long first = this.firstTimestamp;
        // A timeout of 0 disables the check. For example, with a timeout of 1,000,000,000 ns, a
        // first timestamp of 5,000,000,000 and a current one of 6,200,000,000 give a 1,200,000,000
        // ns gap, which times out.
        if (0
                != this.timeoutNanos
                && first != null
                && current != null
                && current
                                - first
                        > this.timeoutNanos) {
            // A timeout completes with null, not with an exception.
            this.completer.set(null);
            core.CameraLog.debug(
                    "Camera2CapturePipeline",
                    "Wait for capture result timeout, current:"
                            + current
                            + " first: "
                            + first);
            return true;
        }
        ResultChecker checker = this.checker;
        // With no checker, the first result completes the wait. False keeps waiting for later
        // results.
        if (checker != null) {
            boolean converged;
            // Value 1 checks convergence with false. Every other value checks it with true.
            switch (((io.flutter.plugins.webviewflutter.RoleCallback) checker).role) {
                case 1:
                    {
                        int id = ExposureCheckTask.ID;
                        converged = CapturePipeline.isConverged(totalCaptureResult, false);
                        break;
                    }
                default:
                    {
                        int id = FocusCheckTask.ID;
                        converged = CapturePipeline.isConverged(totalCaptureResult, true);
                        break;
                    }
            }
            if (!converged) {
                return false;
            }
        }
        this.completer.set(totalCaptureResult);
        return true;
    }
}
